/*
 * Runs the overlay of a matched video call: it reacts to call state changes, loads the peer's
 * match info (retrying on error), and then schedules timed work for the call. That work runs on
 * two Handlers and covers periodic video-upgrade requests that add hearts, a delayed add-friend
 * prompt, configured ambiguity changes and safety tips. Animations built once in the constructor
 * are started from server callbacks and IM events, and the heart animation's end listener starts
 * the next upgrade cycle, so requests and animations form a loop while the call is active. Shared
 * fields such as mMatchInfo, mHeartCount, canAddFriend and isCallActive decide which views show
 * and which requests fire. reset clears per-call state, and release cancels animators and handlers
 * and unbinds the views.
 */
package cn.lannenia.maybe.match.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.module.common.ActivityConfigManager;
import core.module.common.DensityUtils;
import core.module.common.JsonParamsBuilder;
import core.module.common.PrefsUtil;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.span.LinkSpan;
import core.module.common.span.SpannableBuilder;
import core.module.common.stats.Analytics;
import core.module.common.toast.ToastUtils;
import core.module.im.event.IntimacyChangeEvent;
import app.module.im.message.MessageSender;
import app.module.im.task.SendFriendMessageTask;
import core.module.app.account.FeatureFlags;
import core.module.app.function.EventLogger;
import app.module.main.event.FriendAddedEvent;
import app.module.main.fragment.UserInfoFragment;
import app.module.main.match.CallListener;
import core.module.app.call.MatchRequester;
import app.module.main.match.ReportManager;
import app.snapshot.SnapShotInfo;
import app.snapshot.SnapShotManager;
import core.module.app.call.state.AVChatStateManager;
import app.module.main.match.state.AmbiguityUtils;
import app.module.main.match.state.UserInfoListener;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.honey.chat.R;
import cn.lannenia.common.bean.InitInfoBean;
import cn.lannenia.common.bean.TipItem;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.custom.command.BecomeFriendAttachment;
import cn.lannenia.im.custom.command.MatchAddFriendAttachment;
import cn.lannenia.maybe.bean.AddFriendResult;
import cn.lannenia.maybe.bean.MatchLiveInfo;
import cn.lannenia.maybe.bean.ReportBody;
import cn.lannenia.maybe.bean.UpgradeVideoResult;
import cn.lannenia.maybe.bean.UserInfo;
import cn.lannenia.maybe.dialog.BottomDialog;
import cn.lannenia.maybe.dialog.ReportDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the view bindings, animators and per-call state for one call overlay. reset clears the
 * call fields, and release tears down the animators, handlers and bindings.
 */
public class AVChatProcessHelper {
    /**
     * Set when match info loads and cleared to 0 by reset. A value of 0 makes the click handlers
     * and safety tips skip their duration analytics.
     */
    public long mCallStartTime;
    /**
     * Created lazily by showBlockDialog on first use and reused after that.
     */
    public BottomDialog dialog;

    @BindView(R.id.cl_clear_container)
    public ViewGroup clClearContainer;
    /**
     * Null until loadMatchInfo succeeds and again after reset; most methods return early while it
     * is null. Its friend field is compared against 1 (already friends) and 0 (not yet friends).
     */
    public MatchLiveInfo mMatchInfo;

    @BindView(R.id.iv_add_friend)
    public ImageView ivAddFriend;

    @BindView(R.id.iv_avatar)
    public NetImageView ivAvatar;

    @BindView(R.id.iv_first)
    public ImageView ivFirst;

    @BindView(R.id.iv_fly_avatar)
    public NetImageView ivFlyAvatar;

    @BindView(R.id.iv_fly_heart)
    public ImageView ivFlyHeart;

    @BindView(R.id.iv_second)
    public ImageView ivSecond;
    /**
     * Runs from 0 to 1 over the upgrade interval and drives the Lottie progress. It is restarted
     * at the start of each heart cycle and again after becoming friends.
     */
    public ValueAnimator mProgressAnimator;
    /**
     * Its end listener restarts the progress and schedules the next upgrade request, which keeps
     * the heart loop going while the call is active.
     */
    public AnimatorSet mHeartAnimatorSet;

    @BindView(R.id.layout_calling)
    public ViewGroup layoutCalling;

    @BindView(R.id.ltv_intimate_degree)
    public LottieAnimationView ltvIntimateDegree;
    /**
     * Gets its children only in playFlyAnimations, where the scale pulse is ordered before the
     * avatar fly.
     */
    public AnimatorSet mFlyAnimatorSet;
    /**
     * Replaced by a new animator on each showIntimateDegree call.
     */
    public ValueAnimator mDegreeWidthAnimator;
    /**
     * Swings between the default and maximum ambiguity every 10 seconds, reversing without end,
     * and only runs while the call state is 0.
     */
    public ValueAnimator mAmbiguityAnimator;
    public AnimatorSet mScaleAnimatorSet;
    public AnimatorSet mFlyAvatarAnimatorSet;
    public AnimatorSet mClearAnimatorSet;

    @BindView(R.id.rl_user_info)
    public RelativeLayout rlUserInfo;
    /**
     * The profile card shown by scheduleAddFriendPrompt; dismissProfileFragment dismisses it and
     * clears the field.
     */
    public UserInfoFragment userInfoFragment;

    @BindView(R.id.tv_add_one)
    public TextView tvAddOne;

    @BindView(R.id.tv_clear_tips)
    public TextView tvClearTips;

    @BindView(R.id.tv_intimate_count)
    public TextView tvIntimateCount;

    @BindView(R.id.tv_intimate_degree)
    public TextView tvIntimateDegree;

    @BindView(R.id.tv_nick)
    public TextView tvNick;

    @BindView(R.id.tv_warning)
    public TextView tvWarning;
    /**
     * Set true when match info loads and false when the state leaves 6/7. The heart and fly end
     * listeners check it so they don't restart work after the call ends.
     */
    public boolean isCallActive;
    /**
     * Incremented before each upgrade request and sent as its count, so the first request sends 1.
     * It is zeroed on becoming friends and in resetCallViews, and scheduleAmbiguityChanges only
     * runs while it is 0.
     */
    public int mHeartCount = 0;
    /**
     * Blocks duplicate add-friend requests while one is in flight or has already succeeded. It is
     * cleared on request error and by reset.
     */
    public boolean isAddingFriend = false;
    /**
     * The last ambiguity passed to updateAmbiguity, which is also reported to the call listener.
     */
    public float mAmbiguity = AmbiguityUtils.DEFAULT_AMBIGUITY;
    /**
     * Parallel to mDegreeIcons and mDegreeWidths by index: entry 0 is the label and icon before a
     * request, entry 1 after a pending request.
     */
    public String[] mDegreeTexts = {"加好友", "已申请"};
    public int[] mDegreeIcons = {R.drawable.video_icon_add, R.drawable.video_icon_ok};
    /**
     * Natural widths of the two degree labels, measured in initAnimations and used as the target
     * width in showIntimateDegree.
     */
    public int[] mDegreeWidths = new int[2];
    /**
     * Counts match-info retries for the current call and is zeroed by reset.
     */
    public int retryCount = 0;
    /**
     * Set only by the add-friend prompt timer; until then addFriend shows a toast and returns.
     */
    public boolean canAddFriend = false;
    /**
     * Digit icons indexed 0–9, used by updateAmbiguity to draw a two-digit count.
     */
    public int[] mDigitIcons = {R.drawable.icon_clear_zero, R.drawable.icon_clear_one, R.drawable.icon_clear_two,
            R.drawable.icon_clear_three, R.drawable.icon_clear_four, R.drawable.icon_clear_five,
            R.drawable.icon_clear_six, R.drawable.icon_clear_seven, R.drawable.icon_clear_eight,
            R.drawable.icon_clear_nine};
    public Unbinder mUnbinder;
    /**
     * Carries the add-friend prompt, safety tip and ambiguity-change tasks, all of which reset
     * removes.
     */
    public Handler mHandler;
    /**
     * Kept separate so scheduleUpgradeVideo can clear its own pending request without dropping the
     * tasks on mHandler.
     */
    public Handler mUpgradeHandler;
    public Context mContext;
    public CallListener mCallListener;
    public FragmentManager mFragmentManager;
    public MatchRequester mMatchRepository;
    /**
     * The accid captured when the block dialog opens. The dialog is built once, so its item reads
     * this field at click time instead of a captured parameter.
     */
    private String mBlockAccid;

    /**
     * Views are bound first because initAnimations measures and reads translations of bound views
     * right away. refreshUserViews shows nothing yet because mMatchInfo is still null.
     */
    public AVChatProcessHelper(Context context, View view, CallListener callListener, FragmentManager fragmentManager, MatchRequester matchRequester) {
        this.mUnbinder = ButterKnife.bind(this, view);
        this.mHandler = new Handler();
        this.mUpgradeHandler = new Handler();
        this.mContext = context;
        this.mCallListener = callListener;
        this.mFragmentManager = fragmentManager;
        this.mMatchRepository = matchRequester;
        initAnimations();
        refreshUserViews();
    }

    @OnClick
    public void onClick(View v) {
        // Clicks are ignored while there is no current user, because addFriend and loadMatchInfo
        // read its uid.
        if (AVChatStateManager.getInstance().getCurrentUser() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add_friend:
                addFriend();
                Analytics.trackEvent(this.mContext, -24L, 1);
                break;
            // The Lottie view and the degree label both route to addFriend but log a different
            // analytics event than the add button.
            case R.id.ltv_intimate_degree:
            case R.id.tv_intimate_degree:
                addFriend();
                Analytics.trackEvent(this.mContext, -23L, 1);
                break;
            case R.id.rl_user_info:
                if (this.mMatchInfo != null) {
                    if (this.mCallStartTime != 0L) {
                        JsonParamsBuilder builder = JsonParamsBuilder.create();
                        // Logs whole seconds since the call started; for example, 95,400 ms
                        // elapsed becomes 95 through integer division.
                        builder.put("time", Long.valueOf((System.currentTimeMillis() - this.mCallStartTime) / 1000L));
                        Analytics.trackEvent(this.mContext, -25L, 1, "", builder.build().toString(), "");
                    }
                    showBlockDialog(this.mMatchInfo.user.im_account.accid);
                }
                break;
            case R.id.tv_clear_tips:
                EventLogger.show(this.mFragmentManager, "AMBIGUITY_DOWN");
                break;
            default:
                break;
        }
    }

    // After the configured delay, a stranger becomes addable and their profile card is shown
    public final void scheduleAddFriendPrompt() {
        // Already friends need no prompt.
        if (this.mMatchInfo.friend == 1) {
            return;
        }
        this.mHandler.postDelayed(() -> {
            // Friend status is rechecked when the timer fires because addFriend or
            // onMatchAddFriend may have set it to 1 during the delay. reset removes this runnable,
            // so it cannot fire after match info is cleared.
            if (this.mMatchInfo.friend == 0) {
                this.canAddFriend = true;
                // Any earlier card is dismissed so that only one is held in userInfoFragment.
                dismissProfileFragment();
                UserInfo user = this.mMatchInfo.user;
                this.userInfoFragment = UserInfoFragment.Companion.show(this.mFragmentManager, user.avatar, user.nick_name, user.sex, user.uid, new UserInfoListener(this));
            }
        }, ActivityConfigManager.getAddFriendDelay());
    }

    public final void scheduleSafeTips() {
        // The stored count limits how many calls show tips. For example, with a maximum of 3, a
        // stored 1 passes (2 < 3) but a stored 2 does not (3 < 3 fails).
        int shownCount = PrefsUtil.getInt("SHOW_WARNING_COUNT");
        if (shownCount + 1 < ActivityConfigManager.getSafeTipsMaxCount() && ActivityConfigManager.getInitInfo() != null
                && ActivityConfigManager.getInitInfo().safe_tips != null
                && ActivityConfigManager.getInitInfo().safe_tips.tips != null) {
            for (TipItem item : ActivityConfigManager.getInitInfo().safe_tips.tips) {
                // Each tip gets a show task at delay_seconds and a hide task at delay_seconds plus
                // show_seconds; for example, delay 5 and show 10 keep the warning visible from 5 s
                // to 15 s.
                this.mHandler.postDelayed(() -> {
                    if (this.mCallStartTime != 0L) {
                        Analytics.trackExposure(this.mContext, -26L, 1);
                    }
                    this.tvWarning.setVisibility(View.VISIBLE);
                    // Every tip writes the same shownCount + 1, so one call raises the stored
                    // count by one no matter how many tips it shows.
                    PrefsUtil.putInt("SHOW_WARNING_COUNT", shownCount + 1);
                }, item.delay_seconds * 1000);
                this.mHandler.postDelayed(() -> this.tvWarning.setVisibility(View.GONE), (item.delay_seconds + item.show_seconds) * 1000);
            }
        }
    }

    public void release() {
        if (this.mProgressAnimator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, and the
            // heart end listener would otherwise restart the progress and schedule another
            // upgrade.
            this.mProgressAnimator.removeAllListeners();
            this.mProgressAnimator.cancel();
        }
        if (this.mHeartAnimatorSet != null) {
            this.mHeartAnimatorSet.removeAllListeners();
            this.mHeartAnimatorSet.cancel();
        }
        if (this.mFlyAnimatorSet != null) {
            this.mFlyAnimatorSet.removeAllListeners();
            this.mFlyAnimatorSet.cancel();
        }
        if (this.mDegreeWidthAnimator != null) {
            this.mDegreeWidthAnimator.removeAllListeners();
            this.mDegreeWidthAnimator.cancel();
        }
        if (this.mAmbiguityAnimator != null) {
            this.mAmbiguityAnimator.removeAllListeners();
            this.mAmbiguityAnimator.cancel();
        }
        if (this.mClearAnimatorSet != null) {
            this.mClearAnimatorSet.removeAllListeners();
            this.mClearAnimatorSet.cancel();
        }
        if (this.mHandler != null) {
            // A null token removes every pending runnable and message on the handler.
            this.mHandler.removeCallbacksAndMessages(null);
        }
        if (this.mUpgradeHandler != null) {
            this.mUpgradeHandler.removeCallbacksAndMessages(null);
        }
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }

    public final void loadMatchInfo() {
        // Requires a current user; onCallStateChanged checks for one before calling this.
        long uid = AVChatStateManager.getInstance().getCurrentUser().uid;
        this.mMatchRepository.getMatchLiveInfo(this.mContext, uid, new ApiCallback<MatchLiveInfo>() {
            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                // Retry at most twice
                if (retryCount < 2) {
                    // The retry is issued at once, with no delay.
                    AVChatProcessHelper.this.loadMatchInfo();
                    retryCount++;
                }
            }

            @Override
            public void onSuccess(MatchLiveInfo info) {
                super.onSuccess(info);
                // Call timing starts only once match info arrives, so the duration analytics
                // measure from that point.
                mCallStartTime = System.currentTimeMillis();
                isCallActive = true;
                mMatchInfo = info;
                // Friends take the server's ambiguity; strangers instead get the configured timed
                // ambiguity changes.
                if (mMatchInfo.friend == 1) {
                    mAmbiguity = AmbiguityUtils.toAmbiguity(mMatchInfo.ambiguity);
                } else {
                    AVChatProcessHelper.this.scheduleAmbiguityChanges();
                }
                AVChatProcessHelper.this.refreshUserViews();
                AVChatProcessHelper.this.updateIntimacyView(0);
                AVChatProcessHelper.this.updateFriendViews();
                // The progress ring's duration equals the upgrade interval, so it fills just as
                // the scheduled upgrade request fires.
                mProgressAnimator.start();
                AVChatProcessHelper.this.scheduleUpgradeVideo();
                AVChatProcessHelper.this.scheduleAddFriendPrompt();
                if (mCallListener != null) {
                    mCallListener.onMatchInfoLoaded(mMatchInfo);
                }
                AVChatProcessHelper.this.scheduleSafeTips();
            }
        });
    }

    public final void resetCallViews() {
        this.layoutCalling.setVisibility(View.GONE);
        // Clearing the heart count lets scheduleAmbiguityChanges run again on the next load.
        this.mHeartCount = 0;
        this.rlUserInfo.setVisibility(View.GONE);
        this.ltvIntimateDegree.setVisibility(View.GONE);
        this.tvIntimateDegree.setVisibility(View.GONE);
    }

    public final void initAnimations() {
        // Each label is set with its text and icon and then measured with unspecified specs to get
        // its natural width; the view is left holding the last label.
        int i = 0;
        while (true) {
            String[] texts = this.mDegreeTexts;
            if (i >= texts.length) {
                break;
            }
            String text = texts[i];
            this.tvIntimateDegree.setText(text);
            this.tvIntimateDegree.setCompoundDrawablesWithIntrinsicBounds(this.mDegreeIcons[i], 0, 0, 0);
            this.tvIntimateDegree.measure(0, 0);
            int measuredWidth = this.tvIntimateDegree.getMeasuredWidth();
            this.mDegreeWidths[i] = measuredWidth;
            i++;
        }
        this.mAmbiguityAnimator = ValueAnimator.ofFloat(AmbiguityUtils.DEFAULT_AMBIGUITY, AmbiguityUtils.MAX_AMBIGUITY);
        this.mAmbiguityAnimator.setRepeatMode(ValueAnimator.REVERSE);
        this.mAmbiguityAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.mAmbiguityAnimator.setDuration(10000L);
        this.mAmbiguityAnimator.setInterpolator(new LinearInterpolator());
        // Each animated ambiguity value is passed straight to the call listener.
        this.mAmbiguityAnimator.addUpdateListener(animation -> {
            float ambiguity = (Float) animation.getAnimatedValue();
            if (this.mCallListener != null) {
                this.mCallListener.onProgress(ambiguity);
            }
        });
        this.mProgressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.mProgressAnimator.setDuration(ActivityConfigManager.getUpgradeInterval());
        this.mProgressAnimator.setRepeatCount(0);
        this.mProgressAnimator.setInterpolator(new LinearInterpolator());
        this.mProgressAnimator.addUpdateListener(animation -> {
            if (this.ltvIntimateDegree != null) {
                this.ltvIntimateDegree.setProgress((Float) animation.getAnimatedValue());
            }
        });
        // Starting translations are captured so the end listener can move the views back before
        // the next cycle.
        final float translationX = this.tvAddOne.getTranslationX();
        ObjectAnimator addOneMove = ObjectAnimator.ofFloat(this.tvAddOne, "translationX",
                translationX, DensityUtils.dp2px(this.mContext, 20.0f) + translationX);
        ObjectAnimator addOneAlpha = ObjectAnimator.ofFloat(this.tvAddOne, "alpha", 0.0f, 1.0f, 0.0f);
        final float translationY = this.ivFlyHeart.getTranslationY();
        ObjectAnimator heartMove = ObjectAnimator.ofFloat(this.ivFlyHeart, "translationY",
                translationY, translationY - DensityUtils.dp2px(this.mContext, 50.0f));
        ObjectAnimator heartAlpha = ObjectAnimator.ofFloat(this.ivFlyHeart, "alpha", 0.0f, 1.0f, 0.0f);
        this.mHeartAnimatorSet = new AnimatorSet();
        // The heart rises 50dp and the +1 text slides 20dp, both fading in and out together over 1
        // second.
        this.mHeartAnimatorSet.play(heartMove).with(heartAlpha).with(addOneMove).with(addOneAlpha);
        this.mHeartAnimatorSet.setDuration(1000L);
        this.mHeartAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Once the call has ended the loop stops here; otherwise the end starts the next
                // progress fill and upgrade request.
                if (!isCallActive) {
                    return;
                }
                mProgressAnimator.start();
                AVChatProcessHelper.this.scheduleUpgradeVideo();
                AVChatProcessHelper.this.ivFlyHeart.setTranslationY(translationY);
                AVChatProcessHelper.this.tvAddOne.setTranslationX(translationX);
            }
        });
        this.mFlyAnimatorSet = new AnimatorSet();
        // Each axis goes 1 → 1.2 → 1 in 300 ms and repeats 7 times, so it plays 8 times, about 2.4
        // seconds in all.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.ltvIntimateDegree, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleX.setDuration(300L);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleX.setRepeatCount(7);
        scaleX.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.ltvIntimateDegree, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleY.setDuration(300L);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatCount(7);
        scaleY.setInterpolator(new LinearInterpolator());
        this.mScaleAnimatorSet = new AnimatorSet();
        this.mScaleAnimatorSet.setDuration(300L);
        this.mScaleAnimatorSet.setInterpolator(new LinearInterpolator());
        this.mScaleAnimatorSet.play(scaleX).with(scaleY);
        this.ivFlyAvatar.setAlpha(0.6f);
        final float avatarTranslationY = this.ivFlyAvatar.getTranslationY();
        ObjectAnimator avatarMove = ObjectAnimator.ofFloat(this.ivFlyAvatar, "translationY",
                avatarTranslationY, avatarTranslationY - DensityUtils.dp2px(this.mContext, 50.0f));
        // The flying avatar is visible only while it moves.
        avatarMove.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                AVChatProcessHelper.this.ivFlyAvatar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                AVChatProcessHelper.this.ivFlyAvatar.setVisibility(View.VISIBLE);
            }
        });
        // Over 1.5 seconds the avatar rises 50dp while its alpha goes 0.6 → 1 → 0.6 → 0.
        ObjectAnimator avatarAlpha = ObjectAnimator.ofFloat(this.ivFlyAvatar, "alpha", 0.6f, 1.0f, 0.6f, 0.0f);
        this.mFlyAvatarAnimatorSet = new AnimatorSet();
        this.mFlyAvatarAnimatorSet.setDuration(1500L);
        this.mFlyAvatarAnimatorSet.play(avatarMove).with(avatarAlpha);
        this.mFlyAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (!isCallActive) {
                    return;
                }
                // The avatar's position and alpha are restored only while the call is active,
                // ready for the next fly.
                AVChatProcessHelper.this.ivFlyAvatar.setTranslationY(avatarTranslationY);
                AVChatProcessHelper.this.ivFlyAvatar.setAlpha(0.6f);
                if (mCallListener != null) {
                    mCallListener.onIntimateAnimationChanged();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                if (mCallListener != null) {
                    mCallListener.onIntimateAnimationChanged();
                }
            }
        });
        final float clearTranslationY = this.clClearContainer.getTranslationY();
        ObjectAnimator clearMove = ObjectAnimator.ofFloat(this.clClearContainer, "translationY",
                clearTranslationY, clearTranslationY - DensityUtils.dp2px(this.mContext, 100.0f));
        // The clear container rises 100dp, fades in, holds, and fades out over 1.5 seconds.
        ObjectAnimator clearAlpha = ObjectAnimator.ofFloat(this.clClearContainer, "alpha", 0.0f, 1.0f, 1.0f, 0.0f);
        this.mClearAnimatorSet = new AnimatorSet();
        this.mClearAnimatorSet.play(clearAlpha).with(clearMove);
        this.mClearAnimatorSet.setDuration(1500L);
        clearAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Once the fade ends the container is put back and made invisible so the next
                // start begins from the same place.
                AVChatProcessHelper.this.clClearContainer.setTranslationY(clearTranslationY);
                AVChatProcessHelper.this.clClearContainer.setAlpha(0.0f);
            }
        });
        SpannableBuilder builder = new SpannableBuilder();
        builder.append("若存在涉黄暴力等行为，请");
        builder.append("\"立即举报\"");
        // The quoted part of the warning becomes a link that logs the call duration and opens the
        // report flow for the current peer.
        builder.setSpan(new LinkSpan(ContextCompat.getColor(this.mContext, R.color.color_472bff)) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (mMatchInfo != null) {
                    if (mCallStartTime != 0L) {
                        JsonParamsBuilder params = JsonParamsBuilder.create();
                        params.put("time", Long.valueOf((System.currentTimeMillis() - mCallStartTime) / 1000L));
                        Analytics.trackEvent(mContext, -26L, 1, "", params.build().toString(), "");
                    }
                    AVChatProcessHelper.this.reportUser(mMatchInfo.user.im_account.accid);
                }
            }
        });
        this.tvWarning.setText(builder.build());
        // LinkMovementMethod is needed for the link span in the TextView to receive clicks.
        this.tvWarning.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void sendBecomeFriendMessage() {
        if (this.mMatchInfo != null) {
            UserInfo user = this.mMatchInfo.user;
            if (user != null) {
                UserInfo.ImAccountBean imAccount = user.im_account;
                if (imAccount != null) {
                    String accid = imAccount.accid;
                    String text = "我们成为好友啦！开始聊天吧~";
                    // When the task reports false, the same text goes out through MessageSender
                    // with a BecomeFriendAttachment.
                    new SendFriendMessageTask(sent -> {
                        if (!sent) {
                            BecomeFriendAttachment attachment = new BecomeFriendAttachment(text);
                            MessageSender.sendMessage(accid, text, attachment, 3, System.currentTimeMillis(), true, 0);
                        }
                    }).execute(accid, text);
                }
            }
        }
    }

    public final void requestUpgradeVideo() {
        if (this.mMatchInfo == null) {
            return;
        }
        // Requests are sent only while matching or calling.
        if (!AVChatStateManager.getInstance().isMatching() && !AVChatStateManager.getInstance().isCalling()) {
            return;
        }
        // The count goes up even for strangers, but only friends send the request. Strangers also
        // get no heart animation, so the upgrade loop does not restart for them.
        int heartCount = ++this.mHeartCount;
        if (this.mMatchInfo.friend == 1) {
            this.mMatchRepository.upgradeVideo(this.mContext, heartCount, AVChatStateManager.getInstance().getCurrentUser().uid, new ApiCallback<UpgradeVideoResult>() {
                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                }

                @Override
                public void onSuccess(UpgradeVideoResult result) {
                    super.onSuccess(result);
                    // A call that ended meanwhile has no match info left to update.
                    if (mMatchInfo == null) {
                        return;
                    }
                    // A changed ambiguity passes state 2 on, which shows the digit 2 in the clear
                    // animation; an unchanged one passes 0, which shows nothing.
                    boolean changed = mMatchInfo.ambiguity != result.ambiguity;
                    mMatchInfo.intimacy = result.intimacy;
                    mMatchInfo.ambiguity = result.ambiguity;
                    AVChatProcessHelper.this.updateIntimacyView(changed ? 2 : 0);
                }
            });
            // The heart plays at once without waiting for the response; its end listener then
            // schedules the next request.
            playHeartAnimation();
        }
    }

    public void reset() {
        // Per-call state is cleared so that the next loadMatchInfo starts fresh, including a new
        // retry budget.
        this.mCallStartTime = 0L;
        this.mMatchInfo = null;
        this.isAddingFriend = false;
        this.mAmbiguity = AmbiguityUtils.DEFAULT_AMBIGUITY;
        dismissProfileFragment();
        this.canAddFriend = false;
        this.retryCount = 0;
        this.mHandler.removeCallbacksAndMessages(null);
        this.mProgressAnimator.cancel();
    }

    public final void refreshUserViews() {
        // Only runs once match info exists; it shows the peer's avatar on both the card and the
        // flying avatar, plus the peer's nickname.
        if (this.mMatchInfo != null && AVChatStateManager.getInstance().getCurrentUser() != null) {
            String avatar;
            if (this.mMatchInfo != null) {
                avatar = this.mMatchInfo.user.avatar;
            } else {
                avatar = AVChatStateManager.getInstance().getCurrentUser().avatar;
            }
            String nick = this.mMatchInfo != null ? this.mMatchInfo.user.nick_name : AVChatStateManager.getInstance().getCurrentUser().nick;
            this.rlUserInfo.setVisibility(View.VISIBLE);
            this.ltvIntimateDegree.setVisibility(View.VISIBLE);
            this.ivAvatar.loadImage(avatar, 0);
            this.ivFlyAvatar.loadImage(avatar, 0);
            this.tvNick.setText(nick);
        }
    }

    public final void playFlyAnimations() {
        // The scale pulse runs first and the avatar fly follows. The set's listener notifies the
        // call listener at start and end.
        this.mFlyAnimatorSet.play(this.mFlyAvatarAnimatorSet).after(this.mScaleAnimatorSet);
        this.mFlyAnimatorSet.start();
    }

    public final void playHeartAnimation() {
        this.mHeartAnimatorSet.start();
    }

    public final void scheduleAmbiguityChanges() {
        // Only runs before any heart is counted. Each configured entry posts an updateAmbiguity at
        // change_point seconds, using video_definition_incr as the state; for example,
        // change_point 30 fires after 30,000 ms.
        if (this.mHeartCount == 0 && ActivityConfigManager.getAmbiguityChanges() != null) {
            for (InitInfoBean.AmbiguityChangeBean bean : ActivityConfigManager.getAmbiguityChanges()) {
                this.mHandler.postDelayed(() -> updateAmbiguity(bean.change_value, bean.video_definition_incr), bean.change_point * 1000);
            }
        }
    }

    public final void scheduleUpgradeVideo() {
        // Clearing first keeps at most one upgrade request pending, even though the heart end,
        // match load and friend paths all call this.
        this.mUpgradeHandler.removeCallbacksAndMessages(null);
        this.mUpgradeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AVChatProcessHelper.this.requestUpgradeVideo();
            }
        }, ActivityConfigManager.getUpgradeInterval());
    }

    public final void updateIntimacyView(int state) {
        if (this.mMatchInfo == null) {
            return;
        }
        // Friends see the intimacy count; strangers see 0 and get no ambiguity update here.
        if (this.mMatchInfo.friend == 1) {
            this.tvIntimateCount.setText(String.valueOf(this.mMatchInfo.intimacy));
        } else {
            this.tvIntimateCount.setText("0");
        }
        if (this.mMatchInfo != null && this.mMatchInfo.friend == 1) {
            updateAmbiguity(AmbiguityUtils.toAmbiguity(this.mMatchInfo.ambiguity), state);
        }
    }

    public final void reportUser(String accid) {
        // Remote audio is muted while the report dialog is open and unmuted when it is dismissed.
        setAudioMuted(true);
        // One timestamp keys the dialog, the screenshot and the queued report so they can be
        // matched up later.
        long reportTime = System.currentTimeMillis();
        ReportDialog.show(reportTime, this.mFragmentManager, accid, "LiveRoom", new ReportDialog.OnReportListener() {
            @Override
            public void onDismiss() {
                AVChatProcessHelper.this.setAudioMuted(false);
            }

            @Override
            public void onReported() {
            }
        });
        if (this.mCallListener != null) {
            long uid;
            if (this.mMatchInfo != null && this.mMatchInfo.user != null) {
                uid = this.mMatchInfo.user.uid;
            } else {
                // When there is no peer user, uid 0 is passed.
                uid = 0L;
            }
            this.mCallListener.captureScreenshot(false, reportTime, true, false, uid, (snapshotId, result) -> {
                // Only an upload result leads to a report. The snapshot entry is removed by report
                // time, and the report records whether a file path was present.
                if (result == SnapShotManager.FILE_UPLOAD) {
                    SnapShotManager manager = SnapShotManager.getInstance();
                    SnapShotInfo snapshot = manager.getInfo(snapshotId);
                    if (snapshot != null) {
                        String shots = snapshot.getFilePath();
                        manager.removeSnapShot(reportTime);
                        ReportBody reportBody = new ReportBody(accid, !TextUtils.isEmpty(shots));
                        reportBody.setShots(shots);
                        ReportManager.getInstance().report(reportTime, reportBody);
                    }
                }
            });
        }
    }

    public final void dismissProfileFragment() {
        if (this.userInfoFragment != null && this.userInfoFragment.isAdded()) {
            // Dismiss errors are caught and printed, so the field is still cleared.
            try {
                this.userInfoFragment.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.userInfoFragment = null;
        }
    }

    public final void showBlockDialog(String accid) {
        this.mBlockAccid = accid;
        if (this.dialog == null) {
            this.dialog = new BottomDialog(this.mContext);
            // The item reads mBlockAccid at click time, so a dialog reused across calls reports
            // the latest accid.
            this.dialog.addItem("举报并拉黑", null, view -> reportUser(this.mBlockAccid));
            this.dialog.addCancelItem("取消", true, view -> this.dialog.dismiss());
        }
        this.dialog.show();
    }

    public void onCallStateChanged(int state) {
        // States 6 and 7 show the calling layout and load match info; any other state marks the
        // call inactive and hides the call views.
        if (state != 6 && state != 7) {
            this.isCallActive = false;
            resetCallViews();
        } else {
            if (AVChatStateManager.getInstance().getCurrentUser() == null) {
                return;
            }
            this.layoutCalling.setVisibility(View.VISIBLE);
            loadMatchInfo();
        }
        // The ambiguity swing runs only in state 0; every other state cancels it and reports the
        // default ambiguity.
        if (state == 0) {
            this.mAmbiguityAnimator.start();
        } else {
            this.mAmbiguityAnimator.cancel();
            if (this.mCallListener != null) {
                this.mCallListener.onProgress(AmbiguityUtils.DEFAULT_AMBIGUITY);
            }
        }
    }

    public void updateFriendViews() {
        if (this.mMatchInfo == null) {
            return;
        }
        int friend = this.mMatchInfo.friend;
        // Friends see the intimacy count and +1 text instead of the add button. Any friend value
        // other than 0 or 1 leaves the views as they are.
        if (friend == 1) {
            this.tvIntimateCount.setVisibility(View.VISIBLE);
            this.tvAddOne.setVisibility(View.VISIBLE);
            this.ivAddFriend.setVisibility(View.GONE);
            this.tvClearTips.setVisibility(View.GONE);
        } else if (friend == 0) {
            this.tvIntimateCount.setVisibility(View.GONE);
            this.tvAddOne.setVisibility(View.GONE);
            this.ivAddFriend.setVisibility(View.VISIBLE);
            // The clear tips appear only for non-VIP accounts whose gender value is 1.
            if (!FeatureFlags.isVip() && FeatureFlags.getGender() == 1) {
                this.tvClearTips.setVisibility(View.VISIBLE);
            } else {
                this.tvClearTips.setVisibility(View.GONE);
            }
        }
    }

    // Expands the degree label from zero to its measured width
    public final void showIntimateDegree(int index) {
        this.tvIntimateDegree.setText(this.mDegreeTexts[index]);
        this.tvIntimateDegree.setCompoundDrawablesWithIntrinsicBounds(this.mDegreeIcons[index], 0, 0, 0);
        // Index is 0 or 1. The width animates from 0 to the measured width over 1 second, written
        // to the layout params on each frame.
        this.mDegreeWidthAnimator = ValueAnimator.ofInt(0, this.mDegreeWidths[index]);
        this.mDegreeWidthAnimator.setDuration(1000L);
        this.tvIntimateDegree.setWidth(0);
        this.mDegreeWidthAnimator.addUpdateListener(animation -> {
            int width = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = this.tvIntimateDegree.getLayoutParams();
            layoutParams.width = width;
            this.tvIntimateDegree.setLayoutParams(layoutParams);
        });
        this.mDegreeWidthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (mCallListener != null) {
                    mCallListener.onIntimateAnimationChanged();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The label becomes visible only when the growth starts, so it never appears at
                // full width first.
                AVChatProcessHelper.this.tvIntimateDegree.setVisibility(View.VISIBLE);
                if (mCallListener != null) {
                    mCallListener.onIntimateAnimationChanged();
                }
            }
        });
        this.mDegreeWidthAnimator.start();
    }

    public final void addFriend() {
        if (this.mMatchInfo == null) {
            return;
        }
        // canAddFriend stays false until the add-friend prompt timer fires.
        if (!this.canAddFriend) {
            ToastUtils.show(this.mContext, "聊满一颗心才能加好友哦~");
            return;
        }
        long uid = AVChatStateManager.getInstance().getCurrentUser().uid;
        int matchId = AVChatStateManager.getInstance().getCurrentUser().matchId;
        // Only strangers with no request in flight send one. isAddingFriend stays true after
        // success, so later taps do nothing.
        if (this.mMatchInfo.friend == 0 && !this.isAddingFriend) {
            this.isAddingFriend = true;
            // The icon switches to its clicked state at once and is switched back on error.
            this.ivAddFriend.setImageResource(R.drawable.icon_video_add_friend_clicked);
            this.mMatchRepository.requestAddFriend(this.mContext, matchId, uid, new ApiCallback<AddFriendResult>() {
                @Override
                public void onSuccess(AddFriendResult result) {
                    super.onSuccess(result);
                    // is_friend true means the friendship is made: the heart count resets, friend
                    // views and events update, a greeting is sent, and the heart loop restarts.
                    if (result.is_friend) {
                        mMatchInfo.friend = 1;
                        mHeartCount = 0;
                        AVChatProcessHelper.this.updateFriendViews();
                        UserInfo user = mMatchInfo.user;
                        if (user != null) {
                            EventBus.getDefault().post(new FriendAddedEvent(user.sex, user.avatar, user.nick_name));
                            AVChatProcessHelper.this.sendBecomeFriendMessage();
                        }
                        AVChatProcessHelper.this.tvIntimateDegree.setVisibility(View.GONE);
                        mProgressAnimator.start();
                        AVChatProcessHelper.this.scheduleUpgradeVideo();
                    } else {
                        // Otherwise the request is pending, and the second degree label is shown.
                        ToastUtils.show(mContext, "交友请求已发送~");
                        AVChatProcessHelper.this.showIntimateDegree(1);
                    }
                }

                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    ToastUtils.show(mContext, "添加好友失败，请稍后再试");
                    isAddingFriend = false;
                    AVChatProcessHelper.this.ivAddFriend.setImageResource(R.drawable.icon_video_add_friend);
                }
            });
        }
    }

    public void onCallEvent(IntimacyChangeEvent event) {
        if (event != null && this.mMatchInfo != null) {
            this.mMatchInfo.intimacy = event.intimacy;
            this.mMatchInfo.ambiguity = event.ambiguity;
            // The event's type is used as the state, so a positive type shows that number in the
            // clear animation.
            updateIntimacyView(event.getType());
        }
    }

    public void onMatchAddFriend(MatchAddFriendAttachment attachment) {
        // Acts only on attachments addressed to the logged-in user and sent by the current peer.
        if (FeatureFlags.getUid() == attachment.getUid()) {
            if (this.mMatchInfo != null && this.mMatchInfo.user.uid == attachment.getFromUser().getUid()) {
                if (attachment.isFriend()) {
                    if (this.mMatchInfo.friend == 1) {
                        return;
                    }
                    this.mMatchInfo.friend = 1;
                    this.mHeartCount = 0;
                    updateFriendViews();
                    if (attachment.getFromUser() != null) {
                        MatchAddFriendAttachment.UserBean fromUser = attachment.getFromUser();
                        EventBus.getDefault().post(new FriendAddedEvent(fromUser.getGender(), fromUser.getAvatar(), fromUser.getNick()));
                    }
                    // Running fly, scale and label animations are cancelled before the friend
                    // views take over. The state is then set up as in a successful addFriend.
                    this.mFlyAvatarAnimatorSet.cancel();
                    this.mScaleAnimatorSet.cancel();
                    this.mDegreeWidthAnimator.cancel();
                    this.mFlyAnimatorSet.cancel();
                    this.tvIntimateDegree.setVisibility(View.GONE);
                    this.mProgressAnimator.start();
                    scheduleUpgradeVideo();
                    sendBecomeFriendMessage();
                } else {
                    if (this.mMatchInfo.friend == 1) {
                        return;
                    }
                    // A non-friend attachment, while still strangers, plays the scale-and-fly
                    // animation.
                    playFlyAnimations();
                }
            }
        }
    }

    public void updateAmbiguity(float ambiguity, int state) {
        this.mAmbiguity = ambiguity;
        // A positive state is split into two digits; for example, 12 shows digits 1 and 2, and 5
        // hides the first image and shows 5. The tens index stays within the ten icons for states
        // up to 99.
        if (state > 0) {
            int tens = state / 10;
            int ones = state % 10;
            if (tens > 0) {
                this.ivFirst.setVisibility(View.VISIBLE);
                this.ivFirst.setImageResource(this.mDigitIcons[tens]);
            } else {
                this.ivFirst.setVisibility(View.GONE);
            }
            this.ivSecond.setImageResource(this.mDigitIcons[ones]);
            this.mClearAnimatorSet.start();
        }
        // The listener is told the new ambiguity whatever the state, including 0.
        this.mCallListener.onAmbiguityChanged(this.mAmbiguity);
    }

    public final void setAudioMuted(boolean muted) {
        if (this.mMatchInfo == null) {
            return;
        }
        // Mutes or unmutes only the peer's audio, found by its IM accid.
        AVChatManager.getInstance().muteRemoteAudio(this.mMatchInfo.user.im_account.accid, muted);
    }
}
