package cn.lannenia.maybe.message.group.bean;

/** A group's tag: its text and colours ("#RRGGBB"). */
public class GroupTagBean {
    public String desc;
    public String font_color;
    public String back_color;
}
