package cn.lannenia.maybe.message.group.bean;

/** A group's reputation: total, level now and next, progress to the next level, and what it means. */
public class GroupReputationBean {
    public String total_reputation;
    public String current_level;
    public String next_level;
    public String explanation;
    public Integer need_reputation;
    public Integer current_reputation;
}
