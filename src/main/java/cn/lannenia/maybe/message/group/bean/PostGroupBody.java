package cn.lannenia.maybe.message.group.bean;

/** A group as sent to the backend: its id, and its name, declaration and cover when edited. */
public class PostGroupBody {
    public long group_id;
    public String cover;
    public String declaration;
    public String name;
}
