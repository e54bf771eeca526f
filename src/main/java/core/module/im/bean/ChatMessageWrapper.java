/*
 * Pairs an IM message, handed on to ChatMessage, with its writer's uid, avatar, nick and wealth
 * picture, all fixed when the wrapper is built and read back through plain getters.
 */
package core.module.im.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.lib.im.model.ChatMessage;

/** A voice-room chat message with its writer: uid, avatar, nick and wealth picture. */
public class ChatMessageWrapper extends ChatMessage {
    private final long uid;
    private final String avatar;
    private final String nickName;
    private final String wealthPic;

    public ChatMessageWrapper(IMMessage message, long uid, String avatar, String nickName, String wealthPic) {
        super(message);
        this.uid = uid;
        this.avatar = avatar;
        // A null nick is stored as an empty string, so getNickName never returns null; avatar and
        // wealthPic are kept as given, null included.
        this.nickName = nickName == null ? "" : nickName;
        this.wealthPic = wealthPic;
    }

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWealthPic() {
        return wealthPic;
    }
}
