package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.maybe.bean.GiftBean;

/**
 * A gift sent in a voice room's chat: the gift, its receiver, and for a combo the series it belongs to
 * (series_send_id) and whether the series has stopped.
 */
public class GiftChatRoomAttachment implements IAttachmentBean {
    public GiftBean gift;
    public long to_uid;
    public String to_nick;
    public String series_send_id;
    public boolean series_stop;

    @Override
    public int getType() {
        return 29;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_GIFT";
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "送给 " + to_nick + " " + (gift == null ? "" : gift.name) + " x" + (gift == null ? 0 : gift.gift_num);
    }
}
