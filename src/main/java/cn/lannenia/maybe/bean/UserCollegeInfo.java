package cn.lannenia.maybe.bean;

/** A user's college as the server describes it: its id and name. */
public class UserCollegeInfo {
    public int id;
    public String name;
}
