/*
 * Tracks one vertical drag gesture across two methods. onInterceptTouchEvent records where the
 * finger went down. It takes over the gesture once the finger moves down by more than the touch
 * slop while the first child is already at its top. onTouchEvent then moves the child by half the
 * finger's travel. On release, a pull of at least threshold starts a refresh; a shorter pull
 * springs back. While refreshing is true, no new drag can start until finishRefresh clears it.
 */
package cn.lannenia.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh: holds one content view; dragging down while the content is at its top moves it down, and letting
 * go past the threshold starts a refresh (the listener's onRefresh) until finishRefresh(). There is no load-more at
 * the bottom; setLoadMoreEnable only records the wish.
 */
public class PullRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean loadMoreEnable;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The threshold is 64 dp in pixels, for example 192 px at a density of 3.
        threshold = Math.round(64 * getResources().getDisplayMetrics().density);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).start();
        }
    }

    private View content() {
        // Only the first child is moved and tested; any other children are ignored.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // During a refresh, all touches go straight to the content, so it scrolls normally.
        if (content == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) is false when the content cannot scroll further up,
                // meaning it is at its top.
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent instead of
        // the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || !dragging) {
            // Without an active drag, the layout handles the touch as a plain FrameLayout would.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content moves half the finger's travel: a 300 px pull moves it 150 px. It is
                // never moved above its resting place.
                content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Without a listener, even a pull past the threshold springs back.
                if (content.getTranslationY() >= threshold && listener != null) {
                    refreshing = true;
                    // The content stays held at the threshold height until finishRefresh animates
                    // it back to 0.
                    content.animate().translationY(threshold).start();
                    listener.onRefresh();
                } else {
                    content.animate().translationY(0).start();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
