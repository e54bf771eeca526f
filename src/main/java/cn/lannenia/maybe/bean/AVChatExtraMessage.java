package cn.lannenia.maybe.bean;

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
}
