/*
 * Once the floating tip icon's animation ends, posts a RemoveTipViewTask on the icon's layout,
 * which takes the icon out of that layout three seconds later.
 */
package app.call;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CallTipAnimatorListener extends AnimatorListenerAdapter {

    public final FrameLayout layout;

    public final ImageView view;

    public CallTipAnimatorListener(FrameLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The task reads the layout and view back from this listener when it runs.
        layout.postDelayed(new RemoveTipViewTask(this), 3000);
    }
}
