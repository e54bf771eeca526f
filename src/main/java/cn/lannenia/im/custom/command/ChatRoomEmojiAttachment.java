package cn.lannenia.im.custom.command;

import java.util.List;

import cn.lannenia.im.custom.IAttachmentBean;

/** An emoticon sent in a voice room, played on the sender's seat (seat_index, -1 off seat). */
public class ChatRoomEmojiAttachment implements IAttachmentBean {
    public boolean isFirst;
    public int seat_index = -1;
    public Emoji emoji;

    /** The emoticon: its name and the images of its result (empty: none). */
    public static class Emoji {
        public String name;
        public List<String> spec_icon_urls;
    }

    @Override
    public int getType() {
        return 36;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_EMOJI";
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "[" + (emoji == null ? "" : emoji.name) + "]";
    }
}
