package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/** The "we are friends now" chat message sent after a match call turned into a friendship. */
public class BecomeFriendAttachment implements IAttachmentBean {
    public String text;

    public BecomeFriendAttachment(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 41;
    }

    @Override
    public String getMsgType() {
        return "BECOME_FRIEND";
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return text;
    }
}
