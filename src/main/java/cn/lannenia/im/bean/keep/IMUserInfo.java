package cn.lannenia.im.bean.keep;

/** A user as the IM side of a voice room describes one: uid, IM account, nick, avatar and decorations. */
public class IMUserInfo {
    public long uid;
    public IMAccount im_account;
    public String nick_name;
    public String avatar;
    public String avatar_dress;
    public int sex;
    public boolean show_gold_hat;

    /** The user's IM account. */
    public static class IMAccount {
        public String accid;
    }
}
