/*
 * Holds danmu views and restacks them on each intercepted touch: running ones go on top, idle ones
 * go underneath, and other children are not moved directly. Stacking follows child order, where
 * index 0 draws first and lies lowest.
 */
package cn.lannenia.maybe.match.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 弹幕列表容器布局
 */
public class DanMuParentView extends RelativeLayout {

        public DanMuParentView(Context context) {
                super(context);
        }

        public DanMuParentView(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        //将子View移到最底层
        public void sendChildToBack(View child) {
                // An index of 0 means the child is already at the back, and -1 means it is not a
                // child; both leave the order unchanged.
                final int index = indexOfChild(child);
                if (index > 0) {
                        // Detaching and reattaching moves the child to index 0 without a full
                        // removeView and addView.
                        detachViewFromParent(index);
                        attachViewToParent(child, 0, child.getLayoutParams());
                }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
                // Each intercepted touch reorders the children. Danmu views still animating move
                // to the front, and idle ones go to the back. The walk goes over the children as
                // they were, since each move shifts the others' indexes.
                View[] children = new View[getChildCount()];
                for (int i = 0; i < children.length; i++) {
                        children[i] = getChildAt(i);
                }
                for (View child : children) {
                        if (child instanceof DanMuView) {
                                boolean isAnimationRunning = ((DanMuView) child).isAnimationRunning();
                                if (isAnimationRunning) {
                                        child.bringToFront();
                                        // This sets the flag on this container and passes it up to
                                        // its ancestors, so none of them intercepts the rest of
                                        // this gesture.
                                        child.getParent().requestDisallowInterceptTouchEvent(true);
                                } else {
                                        sendChildToBack(child);
                                }
                        }
                }
                // The restacking does not claim the touch itself; the result comes from
                // RelativeLayout.
                return super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
                return super.onTouchEvent(event);
        }

}
