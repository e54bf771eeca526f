package cn.lannenia.maybe.bean;

import java.io.Serializable;

/** A school the user can choose for verification: its id (0: none) and name. */
public class SchoolItem implements Serializable {
    public int id;
    public String name;
}
