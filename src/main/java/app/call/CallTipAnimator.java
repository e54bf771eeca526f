/*
 * Shows a tip dialog for a user, anchored to a view, and when that dialog closes floats a small
 * icon up from the anchor. playFloatingIcon adds an ImageView to the activity's content frame and
 * runs a one-second rise-and-fade animation. CallTipAnimatorListener then removes the icon three
 * seconds after the animation ends. dismiss tears down the dialog and any running animation and
 * drops the activity.
 */
package app.call;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dialog.AddFriendDialog;
import core.module.common.DensityUtils;

import cn.honey.chat.R;

public class CallTipAnimator {

    public AddFriendDialog tipDialog;

    public Activity hostActivity;

    public AnimatorSet animatorSet;

    public View anchorView;

    public void showTip(int gender, String yearAge, String nickname, String avatar) {
        tipDialog = new AddFriendDialog(hostActivity);
        tipDialog.setRightUser(gender, avatar, nickname);
        tipDialog.setAnchorView(anchorView);
        // This dismiss listener is what starts the floating icon, so the icon appears after the
        // dialog closes, unless dismiss() closed it.
        tipDialog.setOnDismissListener(dialog -> playFloatingIcon());
        tipDialog.show();
    }

    public final void playFloatingIcon() {
        try {
            final FrameLayout layout = hostActivity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            int[] pos = new int[2];
            anchorView.getLocationInWindow(pos);

            //生成ImageView 加到window窗口上面
            final ImageView showImage = new ImageView(hostActivity);
            showImage.setImageResource(R.drawable.video_img_jia1);
            // 属性动画需要一个view
            int animateTop = DensityUtils.dp2px(hostActivity, 100);
            int width = DensityUtils.dp2px(hostActivity, 26);

            int height = DensityUtils.dp2px(hostActivity, 20);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            layout.addView(showImage, params);
            // Centres the icon over the anchor: an anchor at x=200 that is 100px wide, with a 52px
            // icon, gives 200 + (100 - 52) * 0.5 = 224.
            showImage.setTranslationX(pos[0] + (anchorView.getWidth() - width) * 0.5f);

            // 1. 向上移动100
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(showImage, "translationY",
                    pos[1], pos[1] - animateTop);
            // 2. 透明度先增后减
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(showImage, "alpha",
                    0f, 0.3f, 1f, 1f, 0f);
            // 合成动画集
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(moveUp, fadeOut);
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();

            // The listener schedules the icon's removal when the set ends; cancel() from dismiss
            // also ends the set, so removal is scheduled then too.
            animatorSet.addListener(new CallTipAnimatorListener(layout, showImage));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CallTipAnimator(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.hostActivity = activity;
    }

    public void dismiss() {
        if (null != tipDialog && tipDialog.isShowing()) {
            // Clearing the listener first keeps this forced dismissal from starting the floating
            // icon.
            tipDialog.setOnDismissListener(null);
            tipDialog.dismiss();
        }
        hostActivity = null;

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }
}
