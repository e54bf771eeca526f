package app.core.business.video;

import org.greenrobot.eventbus.EventBus;

import cn.lannenia.maybe.bean.AVChatExtraMessage;
import core.module.app.event.DanmakuMessageEvent;

/**
 * Calls back a user met through the danmaku replies: asks the match page (by DanmakuMessageEvent) to start a call
 * with uid, shown with nick and avatar.
 */
public class ReplayHelper {
    /**
     * audio: an audio call (false: video); outgoing: this user calls; content: the line the call screen shows.
     */
    public static void startReplay(boolean audio, boolean outgoing, String nick, String avatar, String content, long uid) {
        AVChatExtraMessage message = new AVChatExtraMessage();
        message.uid = uid;
        message.nick = nick;
        message.avatar = avatar;
        message.content = content;
        message.chatType = 4;
        EventBus.getDefault().post(new DanmakuMessageEvent(0, message));
    }
}
