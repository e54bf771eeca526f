package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * A system notice that the match service paired this user with someone who calls in: the partner's uid, IM
 * account, avatar and nick, and the match id.
 */
public class PassiveMatchAttachment implements IAttachmentBean {
    public long uid;
    public String accid;
    public String avatar;
    public String nick_name;
    public int match_id;

    @Override
    public String getMsgType() {
        return "PASSIVE_MATCH";
    }

    @Override
    public int getType() {
        return 73;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "";
    }
}
