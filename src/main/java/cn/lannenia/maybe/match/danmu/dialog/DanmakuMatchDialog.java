/*
 * Shows a full-screen match card for a danmaku counterpart and turns the user's choice into
 * EventBus events. showMatch and showMessage fill the card, re-arm reporting and start a 15-second
 * auto-close. Tapping call posts a call request and restarts that timer, while close, the timer or
 * a hang-up ends the card. Every dismiss runs onDismissed, which cancels pending timers and,
 * unless a hang-up cleared shouldReport, posts a code-3 event for each matching mode that
 * AVChatStateManager reports. The instance is subscribed to EventBus from show until onStop.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.AVChatExtraMessage;
import cn.lannenia.maybe.bean.MatchResultBean;

import core.module.common.stats.Analytics;
import core.module.app.account.FeatureFlags;
import core.module.app.event.DanmakuMessageEvent;
import core.module.app.event.HangUpEvent;
import core.module.app.call.state.AVChatStateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DanmakuMatchDialog extends Dialog {
    @BindView(R.id.bg_button)
    public View bgButton;
    public Context context;
    /**
     * Carries the auto-close timer; each removeCallbacksAndMessages(null) on it cancels that
     * timer.
     */
    public Handler handler;
    @BindView(R.id.iv_avatar)
    public NetImageView ivAvatar;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    /**
     * Read by onDismissed to decide whether to post code-3 events; a hang-up clears it, and each
     * showMatch or showMessage sets it again.
     */
    public boolean shouldReport;
    @BindView(R.id.tv_call)
    public TextView tvCall;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_reply_content)
    public TextView tvReplyContent;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    /**
     * Delay before the card closes itself: 15000 ms, so 15 s after the last show or call tap.
     */
    public int timeoutMillis = 15000;
    // Closes the dialog when no answer arrives in time
    public Runnable dismissRunnable = () -> dismissDialog(true, true);
    /**
     * Chooses what a call tap posts: code 1 with an extra message built from matchResult, or code
     * 2 alone.
     */
    public boolean fromMatchResult = false;
    public MatchResultBean matchResult = null;

    /**
     * The flag is stored before dismiss because onDismissed, reached through dismiss, reads it.
     */
    public void dismissDialog(boolean shouldReport, boolean isAutoDismiss) {
        this.shouldReport = shouldReport;
        dismiss();
    }

    /**
     * Handler() binds to the calling thread's looper, so the dialog must be built on a looper
     * thread, normally the main one.
     */
    public DanmakuMatchDialog(Context context) {
        super(context, R.style.no_background_dialog);
        this.shouldReport = true;
        this.context = context;
        this.handler = new Handler();
    }

    @Override
    public void show() {
        super.show();
        // Registers only once shown, and onStop unregisters, so hang-up events are handled only
        // while the dialog is up. A show while already up keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_danmaku_match);
        // Dialog.show runs onCreate on first show, so the bound fields stay null until then;
        // showMatch and showMessage call show before touching them.
        ButterKnife.bind(this);
        // Taps outside the card do not close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Starts in the call-offer state, with tips hidden and the call button shown.
        showCallButton();
    }

    @Override
    public void dismiss() {
        // super first, then onDismissed, so every path that closes the card (close tap, timer,
        // hang-up, cancel) runs the cleanup.
        super.dismiss();
        onDismissed();
    }

    public final void showCallButton() {
        this.tvTips.setVisibility(View.GONE);
        this.tvCall.setVisibility(View.VISIBLE);
    }

    public void onDismissed() {
        if (this.handler != null) {
            // A null token removes every pending callback, including a queued dismissRunnable, so
            // the timer cannot dismiss a card that is already closed.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.shouldReport) {
            // Audio and video are checked separately; if both report matching, two events are
            // posted, with second argument 1 and then 2.
            if (AVChatStateManager.getInstance().isAudioMatching()) {
                EventBus.getDefault().post(new DanmakuMessageEvent(3, 1));
            }
            if (AVChatStateManager.getInstance().isVideoMatching()) {
                EventBus.getDefault().post(new DanmakuMessageEvent(3, 2));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUp(HangUpEvent event) {
        // Acts only while visible, and dismisses with shouldReport false so no code-3 event
        // follows a hang-up.
        if (isShowing()) {
            dismissDialog(false, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dialog.onStop runs on dismissal and ends the subscription opened in show.
        EventBus.getDefault().unregister(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            Analytics.trackEvent(this.context, -142L, 9);
            // Close keeps reporting on, so onDismissed may post code-3 events.
            dismissDialog(true, false);
        } else if (id == R.id.tv_call) {
            Analytics.trackEvent(this.context, -141L, 9);
            // Swaps the offer for the waiting tips and hides the call button and its background,
            // so the call cannot be tapped again.
            this.tvTips.setVisibility(View.VISIBLE);
            this.tvCall.setVisibility(View.GONE);
            this.bgButton.setVisibility(View.GONE);
            if (this.fromMatchResult) {
                AVChatExtraMessage extraMessage = new AVChatExtraMessage(this.matchResult);
                EventBus.getDefault().post(new DanmakuMessageEvent(1, extraMessage));
            } else {
                EventBus.getDefault().post(new DanmakuMessageEvent(2));
            }
            this.handler.removeCallbacksAndMessages(null);
            // Restarts the timer, so the card closes 15 s after the tap unless a hang-up or close
            // comes first.
            this.handler.postDelayed(this.dismissRunnable, this.timeoutMillis);
        }
    }

    public void showMatch(MatchResultBean bean) {
        if (bean == null) {
            return;
        }
        // show must come before the view updates: on first use it runs onCreate, which binds the
        // fields used below, and it registers for hang-ups.
        show();
        Analytics.trackExposure(this.context, -14L, 9);
        // Re-arms reporting, which a hang-up during an earlier showing may have cleared.
        this.shouldReport = true;
        this.fromMatchResult = true;
        this.matchResult = bean;
        this.ivAvatar.loadImage(bean.avatar, R.drawable.icon_avatar_default);
        this.tvNickName.setText(bean.nick);
        // The icon follows FeatureFlags.getGender, not the bean: 1 gives the girl icon, and any
        // other value gives the boy icon.
        this.ivSex.setImageResource(FeatureFlags.getGender() == 1 ? R.drawable.icon_girl : R.drawable.icon_boy);
        // With both uids present, the text depends on whether content exists and whether from_uid
        // equals the local uid as a string (uid 42 is compared with "42"); without both uids the
        // default compliment is shown.
        if (bean.extra != null && bean.extra.containsKey("to_uid") && bean.extra.containsKey("from_uid")) {
            if (bean.extra.containsKey("content")) {
                if (TextUtils.equals(bean.extra.get("from_uid"), FeatureFlags.getUid() + "")) {
                    this.tvReplyContent.setText("TA回应了你的弹幕：\n" + bean.extra.get("content"));
                } else {
                    this.tvReplyContent.setText("你回应了TA的弹幕：\n" + bean.extra.get("content"));
                }
            } else if (TextUtils.equals(bean.extra.get("from_uid"), FeatureFlags.getUid() + "")) {
                this.tvReplyContent.setText("TA是你超级想见的人哦");
            } else {
                this.tvReplyContent.setText("TA觉得你很可爱，很想认识你哦~");
            }
        } else {
            this.tvReplyContent.setText("TA觉得你很可爱，很想认识你哦~");
        }
        // Resets the call-offer state, in case an earlier call tap left the card showing tips.
        this.tvTips.setVisibility(View.GONE);
        this.bgButton.setVisibility(View.VISIBLE);
        this.tvCall.setText("和TA聊聊");
        this.tvCall.setVisibility(View.VISIBLE);
        // Clears any earlier timer before scheduling, so only one auto-close is pending.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this.dismissRunnable, this.timeoutMillis);
    }

    public void showMessage(AVChatExtraMessage message) {
        if (message == null) {
            return;
        }
        show();
        Analytics.trackExposure(this.context, -14L, 9);
        this.shouldReport = true;
        // Drops any earlier match, so a call tap posts code 2 instead of code 1.
        this.fromMatchResult = false;
        this.matchResult = null;
        this.ivAvatar.loadImage(message.avatar, R.drawable.icon_avatar_default);
        this.tvNickName.setText(message.nick);
        this.ivSex.setImageResource(FeatureFlags.getGender() == 1 ? R.drawable.icon_girl : R.drawable.icon_boy);
        // Null or empty content falls back to the default compliment.
        if (TextUtils.isEmpty(message.content)) {
            this.tvReplyContent.setText("TA觉得你很可爱，很想认识你哦~");
        } else {
            this.tvReplyContent.setText(message.content);
        }
        this.tvTips.setVisibility(View.GONE);
        this.bgButton.setVisibility(View.VISIBLE);
        this.tvCall.setText("和TA聊聊");
        this.tvCall.setVisibility(View.VISIBLE);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this.dismissRunnable, this.timeoutMillis);
    }
}
