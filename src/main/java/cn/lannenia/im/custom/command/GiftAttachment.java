package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/** A gift sent in the chat: its name, icon and count. */
public class GiftAttachment implements IAttachmentBean {
    public String gift_name;
    public String gift_icon;
    public int gift_count;

    @Override
    public String getMsgType() {
        return "GIFT";
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "[礼物]";
    }
}
