package cn.lannenia.maybe.bean;

/** A user as the server describes one: uid, nick name, avatar, sex and IM account. */
public class UserInfo {
    public long uid;
    public String nick_name;
    public String avatar;
    public int sex;
    public ImAccountBean im_account;

    public static class ImAccountBean {
        public String accid;
    }
    /** The user's college, null when none is known. */
    public UserCollegeInfo college;

    /** The user's video moments. */
    public java.util.List<LiveVideo> moments;

    /** The notice switches: 1 on, 0 off. */
    public int inner_push_switch_status;
    public int notice_sound_switch_status;

    /** The backpack decorations in use (empty or null: none). */
    public String avatar_dress;
    public String income_animation;
    public Object income_bg;
}
