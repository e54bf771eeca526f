package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/** A system notice that this user's video broke the rules: the tip to show before the call is cut. */
public class VideoBanAttachment implements IAttachmentBean {
    public String tip;

    public String getTip() {
        return tip;
    }

    @Override
    public String getMsgType() {
        return "VIDEO_BAN";
    }

    @Override
    public int getType() {
        return 74;
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return tip == null ? "" : tip;
    }
}
