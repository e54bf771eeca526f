package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/** A system notice that the user's danmaku got replies: how many are unread. */
public class BarrageReplyAttachment implements IAttachmentBean {
    public int unread_num;

    @Override
    public String getMsgType() {
        return "BARRAGE_REPLY";
    }

    @Override
    public int getType() {
        return 75;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "";
    }
}
