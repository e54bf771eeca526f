package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * The system notice that a match partner (from_user) asked to add uid as a friend; is_friend tells that both sides
 * have asked, so they are friends now.
 */
public class MatchAddFriendAttachment implements IAttachmentBean {
    public long uid;
    public boolean is_friend;
    public UserBean from_user;

    public long getUid() {
        return uid;
    }

    public boolean isFriend() {
        return is_friend;
    }

    public UserBean getFromUser() {
        return from_user;
    }

    @Override
    public int getType() {
        return 42;
    }

    @Override
    public String getMsgType() {
        return "MATCH_ADD_FRIEND";
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "";
    }

    /** The asking user. */
    public static class UserBean {
        public long uid;
        public int gender;
        public String avatar;
        public String nick;

        public long getUid() {
            return uid;
        }

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }
    }
}
