package cn.lannenia.maybe.bean;

import cn.lannenia.im.custom.command.ActiveMatchAttachment;
import cn.lannenia.im.custom.command.PassiveMatchAttachment;

/**
 * The partner of a video call or match, handed with the call: uid, IM account, avatar and nick, the match id (0 for a
 * friend call) and the chat type (1 a match the user requested, 2 a match calling in, 3 a friend call, 4 a match
 * from a danmaku).
 */
public class AVChatExtraMessage {
    public long uid;
    public String accid;
    public String avatar;
    public String nick;
    public int matchId;
    public int chatType;

    public AVChatExtraMessage() {
    }

    /** A match the server just made for this user; active: this user asked for it. */
    public AVChatExtraMessage(MatchResultBean result, boolean active) {
        this.uid = result.uid;
        this.accid = result.accid;
        this.matchId = result.match_id;
        this.chatType = active ? 1 : 2;
    }

    /** A match made from a danmaku. */
    public AVChatExtraMessage(MatchResultBean result) {
        this(result, true);
        this.chatType = 4;
    }

    /** The line shown with the partner (a danmaku reply), or null. */
    public String content;

    /** A match the server announced, whose partner calls in. */
    public AVChatExtraMessage(PassiveMatchAttachment a) {
        this(a.uid, a.accid, a.avatar, a.nick_name, a.match_id, 2);
    }

    /** A match the server announced, whose partner this user calls. */
    public AVChatExtraMessage(ActiveMatchAttachment a) {
        this(a.uid, a.accid, a.avatar, a.nick_name, a.match_id, 1);
    }

    private AVChatExtraMessage(long uid, String accid, String avatar, String nick, int matchId, int chatType) {
        this.uid = uid;
        this.accid = accid;
        this.avatar = avatar;
        this.nick = nick;
        this.matchId = matchId;
        this.chatType = chatType;
    }
}
