package app.core.business.match.danmaku;

import android.content.Context;

import cn.lannenia.maybe.bean.DanmakuEntity;
import cn.lannenia.maybe.match.danmu.DanMuView;

/**
 * Feeds danmaku to the match page's DanMuView: each entity becomes one scrolling item whose tap is handed to the
 * listener given with it.
 */
public class DanmuController {
    /** A tap on a scrolling danmaku. */
    public interface OnDanmakuClickListener {
        void onDanmakuClick(DanMuView.DanMuItem item);
    }

    private final Context context;
    private DanMuView danMuView;

    public DanmuController(Context context) {
        this.context = context;
    }

    public void bindView(DanMuView view) {
        this.danMuView = view;
    }

    public void addDanmaku(DanmakuEntity entity, OnDanmakuClickListener listener) {
        if (danMuView != null) {
            danMuView.add(new DanMuView.DanMuItem(entity, listener));
        }
    }

    public void release() {
        if (danMuView != null) {
            danMuView.release();
            danMuView = null;
        }
    }
}
