package core.module.app.event;

import cn.lannenia.maybe.bean.AVChatExtraMessage;

/** Asks the match screen to act on a danmaku match: 1 start the call message, 2 accept, else start the reply. */
public class DanmakuMessageEvent {
    public int type;
    public AVChatExtraMessage callMessage;
    public AVChatExtraMessage replyMessage;

    public DanmakuMessageEvent(int type) {
        this.type = type;
    }

    public DanmakuMessageEvent(int type, AVChatExtraMessage message) {
        this.type = type;
        if (type == 1) callMessage = message; else replyMessage = message;
    }

    /** With no partner: subType says which matching was on when a danmaku match was let go (1 audio, 2 video). */
    public int subType;

    public DanmakuMessageEvent(int type, int subType) {
        this.type = type;
        this.subType = subType;
    }
}
