package cn.lannenia.maybe.bean;

/** A user's college: id and name. */
public class UserCollegeInfo {
    public long id;
    public String name;
}
