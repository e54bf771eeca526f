package cn.lannenia.maybe.message.group.bean;

/** A group's wealth and what it means. */
public class GroupWealthBean {
    public String wealth;
    public String explanation;
}
