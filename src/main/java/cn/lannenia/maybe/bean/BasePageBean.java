package cn.lannenia.maybe.bean;

import java.util.List;

/** One page of a paged list: its items and whether another page follows. */
public class BasePageBean<T> {
    public List<T> content;
    public boolean has_next;
}
