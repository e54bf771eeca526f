package app.core.business.match.danmaku.listener;

import cn.lannenia.maybe.bean.DanmakuEntity;

/**
 * What the danmaku dialogs ask of the match page's danmaku helper (DanmakuUtils): send one, report, load a danmaku's
 * detail, reply to one, ask to meet its sender ("GEN" miss or "URG" super miss), and load the next reply to my own.
 */
public interface BarrageSendCallback {
    void showCreateDanmakuDialog();

    void reportDanmaku(long danmakuId);

    void fetchDanmakuDetail(long danmakuId);

    void replyToDanmaku(DanmakuEntity entity, String msg);

    void requestSuperMissMatch(String target, String type, String nick, String avatar, long uid, long rsbId);

    void fetchReplyInfo(boolean show);
}
