/*
 * Drives the tips area of a matching screen from the call state in AVChatStateManager and from a
 * preview fetched through MatchRequester. loadDetail stores the preview and calls updateForStatus,
 * which picks the tip list for the current state: static tips in state 0, matching tips behind two
 * Lottie animations in state 1, and timed delay tips from liveInfo in states 6 and 7. It then
 * starts or stops the fading animators. Every updateForStatus run ends in updateTipsVisibility,
 * which shows the container only when shouldShowTips allows. A 10 s countdown writes its ticks
 * into the clickable tip, and release must be the last call because it unbinds the views.
 */
package cn.lannenia.maybe.match.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.honey.chat.R;
import cn.lannenia.maybe.bean.MatchLiveInfo;
import cn.lannenia.maybe.bean.MatchPreviewBean;
import cn.lannenia.maybe.dialog.MatchGuidePopupWindow;

import com.airbnb.lottie.LottieAnimationView;

import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.span.SpannableBuilder;
import core.module.common.PrefsUtil;
import base.lib.common.util.RandomUtil;
import core.module.app.call.MatchRequester;
import core.module.app.call.state.AVChatStateManager;

import java.util.ArrayList;
import java.util.List;

public class MatchTipsHelper {
    /**
     * Last preview received; it stays null until the first successful fetch, and both methods that
     * read it check for null first. A failed fetch keeps the previous value.
     */
    public MatchPreviewBean matchPreviewBean;

    @BindView(R.id.iv_match)
    public ImageView ivMatch;

    @BindView(R.id.ltv_matching_first)
    public LottieAnimationView ltvMatchingFirst;

    @BindView(R.id.ltv_matching_second)
    public LottieAnimationView ltvMatchingSecond;
    public MatchRequester matchManager;
    /**
     * Created lazily on the first qualifying partner departure and reused afterwards. While it is
     * showing, shouldShowTips keeps the tips container hidden.
     */
    public MatchGuidePopupWindow popupWindow;

    @BindView(R.id.tv_clickable_tips)
    public TextView tvClickableTips;

    @BindView(R.id.tv_left_match_time)
    public TextView tvLeftMatchTime;

    @BindView(R.id.tv_mute_time)
    public TextView tvMuteTime;

    @BindView(R.id.tv_tips)
    public TextView tvTips;

    @BindView(R.id.tv_tips_calling)
    public TextView tvTipsCalling;

    @BindView(R.id.cl_tips)
    public ViewGroup clTips;

    @BindView(R.id.cl_calling_tips)
    public ViewGroup clCallingTips;
    public Context context;
    /**
     * Position in tips for the ordered rotation. It is only incremented or reset to a random
     * index, and the modulo at the point of use keeps the lookup in range.
     */
    public int tipIndex = 0;
    /**
     * Points at one of the preview's lists (static or matching tips) once updateForStatus has run.
     * It starts empty, which the repeat listener treats as nothing to show.
     */
    public List<String> tips = new ArrayList<>();
    /**
     * This handler is used only for the delayed calling tips, so removeCallbacksAndMessages(null)
     * on it clears exactly those posts.
     */
    public Handler handler;
    public CountDownTimer timer;
    public ObjectAnimator displayAnimator;
    public ObjectAnimator tipsAnimator;
    public Unbinder unbinder;
    /**
     * Source of the delay tips for states 6 and 7. It is cleared when the partner leaves, so a
     * later state change schedules nothing from the old info.
     */
    public MatchLiveInfo liveInfo;
    public MatchTipsListener callback;

    public interface MatchTipsListener {
        void onTipsTimeout();
    }

    public MatchTipsHelper(Context context, View view, MatchRequester matchRequester, MatchTipsListener matchTipsListener) {
        // Views are bound first because initAnimator reads the view fields. The fetch then runs
        // with updateViews true, so the count and visibility are refreshed when it returns.
        this.unbinder = ButterKnife.bind(this, view);
        this.handler = new Handler();
        this.context = context;
        this.matchManager = matchRequester;
        this.callback = matchTipsListener;
        initAnimator();
        loadDetail(true);
    }

    public final void initAnimator() {
        // With eleven evenly spaced values and a linear interpolator, each 8000 ms cycle fades in
        // over the first 800 ms, holds full opacity for 6400 ms and fades out over the last 800
        // ms.
        this.tipsAnimator = ObjectAnimator.ofFloat(this.tvTips, "alpha", 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        this.tipsAnimator.setDuration(8000L);
        // It repeats forever. Each repeat starts at alpha 0, which is when the text is swapped.
        this.tipsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.tipsAnimator.setInterpolator(new LinearInterpolator());
        this.tipsAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animator) {
                super.onAnimationRepeat(animator);
                if (MatchTipsHelper.this.tips == null || MatchTipsHelper.this.tips.size() <= 0) {
                    return;
                }
                // Idle state shows a random tip, otherwise tips rotate in order
                int index = AVChatStateManager.getInstance().isIdle() ? RandomUtil.nextInt(MatchTipsHelper.this.tips.size()) : ++MatchTipsHelper.this.tipIndex % MatchTipsHelper.this.tips.size();
                // Example for the ordered branch: three tips and tipIndex 2 give tipIndex 3 and
                // index 3 % 3 = 0, so the rotation wraps to the first tip.
                MatchTipsHelper.this.tvTips.setText(MatchTipsHelper.this.tips.get(index));
            }
        });
        // When the first matching animation ends, a random tip is shown, the fade restarts from
        // alpha 0 and the second animation takes over. In state 1 this is the only place the tip
        // fade starts.
        this.ltvMatchingFirst.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                MatchTipsHelper.this.tipIndex = RandomUtil.nextInt(MatchTipsHelper.this.tips.size());
                MatchTipsHelper.this.tvTips.setText(MatchTipsHelper.this.tips.get(MatchTipsHelper.this.tipIndex));
                // Calling cancel before start resets the cycle, so the new text appears with a
                // fresh fade-in instead of mid-cycle.
                MatchTipsHelper.this.tipsAnimator.cancel();
                MatchTipsHelper.this.tipsAnimator.start();
                MatchTipsHelper.this.ltvMatchingFirst.setVisibility(View.GONE);
                MatchTipsHelper.this.ltvMatchingSecond.setVisibility(View.VISIBLE);
                MatchTipsHelper.this.ltvMatchingSecond.playAnimation();
            }
        });
        // Same shape as the tip fade but 10000 ms long and run once: 1000 ms fading in, 8000 ms
        // held and 1000 ms fading out for each calling tip.
        this.displayAnimator = ObjectAnimator.ofFloat(this.clCallingTips, "alpha", 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        this.displayAnimator.setDuration(10000L);
        this.displayAnimator.setRepeatCount(0);
        this.displayAnimator.setInterpolator(new LinearInterpolator());
        this.displayAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.displayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // onAnimationEnd also fires when a running animator is cancelled, so a cancel
                // leaves the calling tips hidden and transparent rather than frozen half-faded.
                MatchTipsHelper.this.clCallingTips.setAlpha(0.0f);
                MatchTipsHelper.this.clCallingTips.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Made visible on start because the end listener set it to GONE after the previous
                // run.
                MatchTipsHelper.this.clCallingTips.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tips show only when they are enabled, the state is idle, matching, matched or one of the
     * four call states, and nothing else occupies the area: no open guide popup, no visible
     * clickable tip and no visible mute time.
     */
    public final boolean shouldShowTips() {
        boolean enabled = AVChatStateManager.getInstance().isTipsEnabled();
        boolean idle = AVChatStateManager.getInstance().isIdle();
        boolean matchState = AVChatStateManager.getInstance().isMatching() || AVChatStateManager.getInstance().isMatched();
        boolean callState = AVChatStateManager.getInstance().isCalling() || AVChatStateManager.getInstance().isConnecting() || AVChatStateManager.getInstance().isRinging() || AVChatStateManager.getInstance().isChatting();
        boolean inTipsState = idle || callState || matchState;
        boolean popupShowing = this.popupWindow != null && this.popupWindow.isShowing();
        boolean clickableTipsShowing = this.tvClickableTips != null && this.tvClickableTips.getVisibility() == View.VISIBLE;
        boolean muteTimeShowing = this.tvMuteTime.getVisibility() == View.VISIBLE;
        return this.clTips != null && enabled && !popupShowing && inTipsState && !clickableTipsShowing && !muteTimeShowing;
    }

    public void loadDetail(final boolean updateViews) {
        // The callback runs later, and its result is applied to whatever state holds at that
        // moment, not to the state when the request was made.
        this.matchManager.getMatchPreview(this.context, new ApiCallback<MatchPreviewBean>() {
            @Override
            public void onError(ApiException apiException) {
                // A failed fetch changes nothing: the previous preview, tips and views stay as
                // they were.
                super.onError(apiException);
            }

            @Override
            public void onSuccess(MatchPreviewBean matchPreviewBean) {
                super.onSuccess(matchPreviewBean);
                MatchTipsHelper.this.matchPreviewBean = matchPreviewBean;
                if (matchPreviewBean != null && matchPreviewBean.snapshot_switch != null) {
                    // Each switch value is stored as true only when it equals 1; 0 or any other
                    // number stores false. Without a snapshot_switch the stored flags keep their
                    // earlier values.
                    PrefsUtil.putBoolean("snap_shot_friend", matchPreviewBean.snapshot_switch.friend == 1);
                    PrefsUtil.putBoolean("snap_shot_match", matchPreviewBean.snapshot_switch.match == 1);
                }
                MatchTipsHelper.this.updateForStatus(AVChatStateManager.getInstance().getState());
                // updateViews is true from the constructor and false from resume.
                if (updateViews) {
                    MatchTipsHelper.this.updateLeftMatchTime();
                    MatchTipsHelper.this.updateTipsVisibility();
                }
            }
        });
    }

    public final void showMatchCountdown(int seconds) {
        if (this.tvClickableTips == null) {
            return;
        }
        // For seconds 7 the number is inserted through %1$s, directly before the literal s that
        // follows it.
        this.tvClickableTips.setText(String.format("匹配到%1$ss后才可进行切换哦", seconds));
    }

    public final void startCountdown() {
        // Runs 10 s with a tick each second. onTick floors the remaining time, so 9400 ms left
        // shows 9. A countdown still running is replaced, not doubled.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onFinish() {
                MatchTipsHelper.this.onMatchTimeout();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                MatchTipsHelper.this.showMatchCountdown((int) (millisUntilFinished / 1000));
            }
        };
        this.timer.start();
    }

    /**
     * Ends the countdown early but still runs the timeout handling, so a matched state notifies
     * the listener at once. It does this even when no timer was ever started.
     */
    public final void stopCountdown() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        onMatchTimeout();
    }

    public final void updateLeftMatchTime() {
        // Nothing changes until a preview has arrived, so the text keeps its earlier content
        // before the first fetch.
        if (this.matchPreviewBean != null) {
            SpannableBuilder builder = new SpannableBuilder();
            builder.append("今日还可以匹配");
            builder.append(this.matchPreviewBean.remain_match_times + "");
            builder.setForegroundColor(ContextCompat.getColor(this.context, R.color.color_1cdd7e));
            builder.append("次");
            this.tvLeftMatchTime.setText(builder.build());
        }
    }

    public void updateTipsVisibility() {
        // This is the single place that applies shouldShowTips. Callers run it after changing
        // anything that rule reads.
        this.clTips.setVisibility(shouldShowTips() ? View.VISIBLE : View.GONE);
    }

    public final void onMatchTimeout() {
        // The listener is told only if the state is matched when this runs. Hiding the clickable
        // tip then removes one of the conditions that keep the tips container hidden.
        if (AVChatStateManager.getInstance().isMatched()) {
            this.callback.onTipsTimeout();
            this.tvClickableTips.setVisibility(View.GONE);
        }
        updateTipsVisibility();
    }

    public void onPartnerLeft(int reason) {
        // stopCountdown already refreshes visibility through onMatchTimeout. The steps after it
        // stop every running tip source, so no fade or delayed post touches the views once the
        // partner is gone.
        stopCountdown();
        this.liveInfo = null;
        this.displayAnimator.cancel();
        this.tipsAnimator.cancel();
        this.handler.removeCallbacksAndMessages(null);
        // Only reasons 6 and 10 show the guide popup; any other reason just stops the tips.
        if (reason == 6 || reason == 10) {
            if (this.popupWindow == null) {
                this.popupWindow = new MatchGuidePopupWindow(this.context);
                // On dismiss the tips may show again, since an open popup is one of the conditions
                // shouldShowTips checks.
                this.popupWindow.setOnDismissListener(this::updateTipsVisibility);
            }
            this.popupWindow.showAnchored(this.ivMatch, "对方已离开，点击下方匹配，遇见下一个惊喜", false);
            // Re-run after showing so the open popup hides the tips container.
            updateTipsVisibility();
        }
    }

    public void release() {
        // Listeners are removed before each cancel because cancelling fires onAnimationEnd, and no
        // end handler should run during teardown. Unbinding runs last; a second release would
        // unbind again and throw from the binding.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.displayAnimator != null) {
            this.displayAnimator.removeAllListeners();
            this.displayAnimator.cancel();
        }
        if (this.tipsAnimator != null) {
            this.tipsAnimator.removeAllListeners();
            this.tipsAnimator.cancel();
        }
        if (this.ltvMatchingFirst != null) {
            this.ltvMatchingFirst.cancelAnimation();
        }
        if (this.ltvMatchingSecond != null) {
            this.ltvMatchingSecond.cancelAnimation();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    public void hideTips() {
        // Hides the container without consulting shouldShowTips, so the next updateTipsVisibility
        // call can show it again.
        this.clTips.setVisibility(View.GONE);
    }

    public void resume() {
        // Restarts the 10 s countdown from full and refetches the preview with updateViews false.
        startCountdown();
        loadDetail(false);
    }

    public void setClickableTipsVisibility(int visibility) {
        // A visible clickable tip blocks the tips container, so visibility is recomputed right
        // after the change.
        this.tvClickableTips.setVisibility(visibility);
        updateTipsVisibility();
    }

    public void setLiveInfo(MatchLiveInfo matchLiveInfo) {
        // Reapplies the current state so that, in states 6 or 7, the new delay tips are scheduled
        // at once.
        this.liveInfo = matchLiveInfo;
        updateForStatus(AVChatStateManager.getInstance().getState());
    }

    public void updateForStatus(int status) {
        // In state 1 the helper swaps to the matching tips and plays the first animation unless
        // either animation is already showing, which keeps a repeat call from restarting it.
        // Without matching tips this branch changes nothing, and tips start only when the first
        // animation ends.
        if (status == 1) {
            if (this.matchPreviewBean != null && this.matchPreviewBean.matching_tips != null && this.matchPreviewBean.matching_tips.size() > 0) {
                if (this.ltvMatchingFirst.getVisibility() == View.VISIBLE || this.ltvMatchingSecond.getVisibility() == View.VISIBLE) {
                    return;
                }
                this.tips = this.matchPreviewBean.matching_tips;
                this.tipsAnimator.cancel();
                this.tvTips.setAlpha(0.0f);
                this.ltvMatchingFirst.setVisibility(View.VISIBLE);
                this.ltvMatchingFirst.playAnimation();
            }
        } else if (status != 4 && status != 5 && status != 9) {
            this.ltvMatchingFirst.setVisibility(View.GONE);
            this.ltvMatchingSecond.setVisibility(View.GONE);
            this.ltvMatchingFirst.cancelAnimation();
            this.ltvMatchingSecond.cancelAnimation();
            this.tvTips.setAlpha(0.0f);
            this.tipsAnimator.cancel();
        }
        // In state 0 the branch above has already cancelled the fade, so the static tips start a
        // fresh cycle. With no static tips the text stays at alpha 0 and the remaining count is
        // not shown.
        if (status == 0) {
            if (this.matchPreviewBean != null && this.matchPreviewBean.static_tips != null && this.matchPreviewBean.static_tips.size() > 0) {
                this.tips = this.matchPreviewBean.static_tips;
                this.tipsAnimator.start();
                this.tvTips.setText(this.tips.get(RandomUtil.nextInt(this.tips.size())));
                this.tvLeftMatchTime.setVisibility(View.VISIBLE);
            }
        } else {
            // In states 1, 4, 5 and 9 the tip fade keeps running; elsewhere it is stopped. The
            // remaining count is hidden in every state except 0.
            if (status != 1 && status != 4 && status != 5 && status != 9) {
                this.tvTips.setAlpha(0.0f);
                this.tipsAnimator.cancel();
            }
            this.tvLeftMatchTime.setVisibility(View.GONE);
        }
        // In states 6 and 7 each delay tip is posted separately, once: posts of an earlier pass
        // are cleared. A delay_seconds of 3 shows its text after 3000 ms and replays the single
        // fade.
        if (status == 6 || status == 7) {
            this.handler.removeCallbacksAndMessages(null);
            if (this.liveInfo != null && this.liveInfo.delay_tips != null && this.liveInfo.delay_tips.size() > 0) {
                for (final MatchLiveInfo.ScrollTipsBean scrollTipsBean : this.liveInfo.delay_tips) {
                    // Each post captures its own tip, so tips with different delays appear in
                    // turn, and each later one replaces the text and calls start on the fade
                    // again.
                    this.handler.postDelayed(() -> {
                        this.tvTipsCalling.setText(scrollTipsBean.content);
                        this.displayAnimator.start();
                    }, scrollTipsBean.delay_seconds * 1000);
                }
            }
        } else {
            // Leaving states 6 and 7 hides the calling tips and drops any tip still waiting to be
            // posted.
            this.clCallingTips.setVisibility(View.GONE);
            this.displayAnimator.cancel();
            this.handler.removeCallbacksAndMessages(null);
        }
        // Both refreshes run on every status change, after the tip lists and animators have been
        // settled.
        updateLeftMatchTime();
        updateTipsVisibility();
    }
}
