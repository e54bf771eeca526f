package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/** A user entered the voice room: the entry banner's look (income_bg) and the entry SVGA (income_ani_url). */
public class ChatRoomEnterAttachment implements IAttachmentBean {
    public IncomeBg income_bg;
    public String income_ani_url;

    /** The entry banner's colours and side images. */
    public static class IncomeBg {
        public String text_color;
        public String start_color;
        public String end_color;
        public String border_color;
        public String start_img;
        public String end_img;
    }

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_ENTER";
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "进入房间";
    }
}
