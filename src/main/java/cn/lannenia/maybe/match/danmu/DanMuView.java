/*
 * Drives the scrolling with one Runnable re-posted every 16 ms while the view is prepared and not
 * paused; each frame moves every shown item left, removes those fully past the left edge, launches
 * queued items into lanes with room, and checks for emptiness. add() only queues an item and wakes
 * the loop. The ticking flag keeps at most one frame pending, so repeated prepare, resume or add
 * calls do not speed the scroll up. After release() nothing moves until prepare() is called again.
 */
package cn.lannenia.maybe.match.danmu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.core.business.match.danmaku.DanmuController;
import cn.lannenia.maybe.bean.DanmakuEntity;
import core.module.common.DensityUtils;

/**
 * The match page's danmaku view: queued danmaku scroll from the right edge to the left in a few lanes, one text item
 * each, tappable while on screen. prepare() starts the scrolling, pause()/resume() stop and continue it. When no
 * danmaku is left on screen or in the queue the listener hears onDanMuEmpty (at most once a second while it stays
 * empty), so the owner can load the next page.
 */
public class DanMuView extends FrameLayout {
    /** Whether danmaku are on screen, and when all have gone. */
    public interface DanMuExistListener {
        void onDanMuExist(boolean exist);

        void onDanMuEmpty();
    }

    /** One danmaku on its way across the view. */
    public static class DanMuItem {
        public final DanmakuEntity entity;
        final DanmuController.OnDanmakuClickListener listener;

        public DanMuItem(DanmakuEntity entity, DanmuController.OnDanmakuClickListener listener) {
            this.entity = entity;
            this.listener = listener;
        }

        /** The statistics event of a tap: -34 for a plain danmaku, -35 for a video one, -36 for the others. */
        public long getEventId() {
            // VIP danmaku count as plain ones here.
            if (entity.style == DanmakuEntity.TYPE_NORMAL || entity.style == DanmakuEntity.TYPE_VIP) return -34L;
            return entity.style == DanmakuEntity.TYPE_VIDEO ? -35L : -36L;
        }

        public long getDanmakuId() {
            return entity.id;
        }
    }

    private static final int LANES = 3;
    /**
     * Items move a fixed distance each frame, so speed follows the frame rate: 2 dp per 16 ms is
     * about 125 dp a second, less when frames run late.
     */
    private static final long FRAME_MS = 16;
    private static final long EMPTY_REPORT_MS = 1000;

    private final Deque<DanMuItem> queue = new ArrayDeque<>();
    private final List<TextView> onScreen = new ArrayList<>();
    /**
     * Last item launched into each lane; the lane takes a new item only once this one has moved
     * far enough in.
     */
    private final TextView[] laneTail = new TextView[LANES];
    private DanMuExistListener existListener;
    private boolean prepared;
    private boolean paused;
    private boolean ticking;
    /**
     * Starts at 0, so the first empty frame reports at once.
     */
    private long lastEmptyReport;
    private float speedPx;
    private int gapPx;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Cleared first so schedule() can post the next frame; if this frame returns early
            // after release or pause, the flag is already down and prepare() or resume() can post
            // again.
            ticking = false;
            if (!prepared || paused) return;
            step();
            schedule();
        }
    };

    public DanMuView(Context context) {
        super(context);
        init();
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        speedPx = DensityUtils.dp2px(getContext(), 2);
        gapPx = DensityUtils.dp2px(getContext(), 24);
    }

    public void prepare() {
        prepared = true;
        paused = false;
        schedule();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        schedule();
    }

    public void release() {
        prepared = false;
        removeCallbacks(frame);
        // Must follow removing the pending frame: with ticking left true, schedule() would never
        // post again.
        ticking = false;
        queue.clear();
        onScreen.clear();
        removeAllViews();
    }

    public void setOnDanMuExistListener(DanMuExistListener listener) {
        this.existListener = listener;
    }

    /** Whether danmaku are moving across the view now. */
    public boolean isAnimationRunning() {
        return prepared && !paused && !onScreen.isEmpty();
    }

    public void add(DanMuItem item) {
        queue.add(item);
        schedule();
    }

    private void schedule() {
        if (prepared && !paused && !ticking) {
            ticking = true;
            postDelayed(frame, FRAME_MS);
        }
    }

    private int viewWidth() {
        // Before layout getWidth() is 0, so the screen width stands in for the start position and
        // the lane-room test.
        return getWidth() > 0 ? getWidth() : DensityUtils.getScreenWidth(getContext());
    }

    private void step() {
        // Walks backwards so removing an index does not skip the next item.
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            TextView tv = onScreen.get(i);
            tv.setTranslationX(tv.getTranslationX() - speedPx);
            // An item leaves once its right edge passes 0; a 300 px item leaves when its
            // translation drops below -300. Unmeasured items, width 0, are kept.
            if (tv.getTranslationX() + tv.getWidth() < 0 && tv.getWidth() > 0) {
                onScreen.remove(i);
                removeView(tv);
            }
        }
        for (int lane = 0; lane < LANES && !queue.isEmpty(); lane++) {
            TextView tail = laneTail[lane];
            // A lane has room when its tail is no longer in the view, or is measured and its right
            // edge plus the gap is inside the width. With a 1080 px view, a 300 px tail and a 72
            // px gap, the tail must be below 708 px, that is 372 px in; an unmeasured tail keeps
            // its lane busy.
            boolean free = tail == null || tail.getParent() == null
                    || (tail.getWidth() > 0 && tail.getTranslationX() + tail.getWidth() + gapPx < viewWidth());
            if (free) {
                laneTail[lane] = launch(queue.poll(), lane);
            }
        }
        // Reported at most once per EMPTY_REPORT_MS while nothing is shown or queued, since the
        // frame loop keeps running over an empty view.
        if (onScreen.isEmpty() && queue.isEmpty()) {
            long now = System.currentTimeMillis();
            if (existListener != null && now - lastEmptyReport >= EMPTY_REPORT_MS) {
                lastEmptyReport = now;
                existListener.onDanMuEmpty();
            }
        }
    }

    private TextView launch(DanMuItem item, int lane) {
        TextView tv = new TextView(getContext());
        tv.setText(item.entity.content);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dp2px(getContext(), 10);
        // Vertical padding is a third of the side padding, by integer division.
        tv.setPadding(pad, pad / 3, pad, pad / 3);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtils.dp2px(getContext(), 16));
        bg.setColor(item.entity.isVip() ? 0xCCFEB800 : 0x80000000);
        tv.setBackground(bg);
        tv.setOnClickListener(v -> {
            if (item.listener != null) item.listener.onDanmakuClick(item);
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Lanes are 44 dp apart: lane 0 at the top, lane 2 at 88 dp.
        lp.topMargin = lane * DensityUtils.dp2px(getContext(), 44);
        tv.setTranslationX(viewWidth());
        addView(tv, lp);
        onScreen.add(tv);
        // Called with true on every launch.
        if (existListener != null) existListener.onDanMuExist(true);
        return tv;
    }
}
