package cn.lannenia.common.bean;

/** An emoticon a user can send in a voice room: its name and icon. */
public class EmoticonBean {
    public String name;
    public String icon;
}
