/*
 * Groups a sender's profile fields and message text with their counters, college and moment
 * objects.
 */
package cn.lannenia.maybe.bean;

public class DanmakuDetail {
    public String avatar;
    public String constellation;
    public int age;
    public long id;
    public String nick_name;
    public String send_content;
    public int sex;
    public DanmakuConfigBean user_stat;
    public UserCollegeInfo college;
    public MomentBean moment;
}
