/*
 * Runs the video-match screen: a tap on the match button passes through permission checks, an
 * optional pre-match snapshot and a match request, and a matched result starts a call through the
 * base class. CallStateManager reports status numbers to onStateChanged, which redraws the
 * buttons, header and dim layer and switches ringtones. EventBus events and system notifications
 * can also start, accept or hang up calls. Once a call is established, snapshotTask reposts itself
 * each second on retryHandler and can hang up on a flagged snapshot, and onCallEnded clears its
 * snapshots and counters.
 */
package cn.lannenia.maybe.match;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.custom.command.ActiveMatchAttachment;
import cn.lannenia.im.custom.command.BarrageReplyAttachment;
import cn.lannenia.im.custom.command.MatchAddFriendAttachment;
import cn.lannenia.im.custom.command.PassiveMatchAttachment;
import cn.lannenia.im.custom.command.VideoBanAttachment;
import cn.lannenia.maybe.bean.AVChatExtraMessage;
import cn.lannenia.maybe.bean.MatchLiveInfo;
import cn.lannenia.maybe.bean.MatchResultWrapper;
import cn.lannenia.maybe.dialog.AVChatPermissionDialog;
import cn.lannenia.maybe.dialog.MatchGuideDialog;
import cn.lannenia.maybe.dialog.MatchGuidePopupWindow;
import cn.lannenia.maybe.dialog.SchoolAuthDialog;
import cn.lannenia.maybe.main.MainActivity;
import cn.lannenia.maybe.match.danmu.DanmakuUtils;
import cn.lannenia.maybe.match.util.AVChatProcessHelper;
import cn.lannenia.maybe.match.util.MatchTipsHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import core.module.common.PrefsUtil;
import core.module.common.PermissionUtils;
import core.module.common.JsonParamsBuilder;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.permission.PermissionCallback;
import core.module.common.stats.Analytics;
import core.module.common.toast.ToastUtils;
import core.module.im.sound.CallAudioManager;
import core.module.im.event.IntimacyChangeEvent;
import core.module.im.event.SystemNotificationEvent;
import core.module.app.account.FeatureFlags;
import core.module.app.function.EventLogger;
import core.module.app.function.FunctionListenerManager;
import core.module.app.function.MatchFunctionListener;
import core.module.app.event.RecordStartEvent;
import core.module.app.event.MatchCountEvent;
import core.module.app.event.DanmakuMessageEvent;
import core.module.app.event.HangUpEvent;
import core.module.app.event.MatchSuccessEvent;
import core.module.app.event.UnreadReplyEvent;
import core.module.app.call.BaseCallFragment;
import core.module.app.call.MatchRequester;
import app.snapshot.SnapShotManager;
import core.module.app.call.state.AVChatStateManager;
import core.module.app.call.state.CallStateManager;
import core.module.app.report.match.MatchStats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the match button, call previews and call controls, and drives them from CallStateManager
 * state changes, EventBus events and match function callbacks. onViewCreated() registers the listeners and
 * onDestroyView() removes them, so the two must stay paired.
 */
public class MatchFragment extends BaseCallFragment implements CallStateManager.StatusListener, MatchTipsHelper.MatchTipsListener, MatchFunctionListener {
    /**
     * Set true only when onStateChanged sees status 7, and false in onMatchStopped. While it is
     * true, an in-call tap on the match button shows the clickable tips instead of hanging up.
     */
    public boolean isMatching = false;
    @BindView(R.id.iv_match)
    public ImageView ivMatch;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_get_permission)
    public TextView tvGetPermission;
    @BindView(R.id.tv_mute_desc)
    public TextView tvMuteDesc;
    @BindView(R.id.tv_mute_time)
    public TextView tvMuteTime;
    @BindView(R.id.fl_header)
    public View flHeader;
    @BindView(R.id.iv_calling_avatar)
    public NetImageView ivCallingAvatar;
    @BindView(R.id.tv_calling_nick)
    public TextView tvCallingNick;
    @BindView(R.id.tv_calling_tips)
    public TextView tvCallingTips;
    @BindView(R.id.tv_mic_status)
    public TextView tvMicStatus;
    @BindView(R.id.fl_large_preview)
    public ViewGroup largePreviewContainer;
    @BindView(R.id.fl_small_preview)
    public ViewGroup smallPreviewContainer;
    @BindView(R.id.lottie_accept)
    public LottieAnimationView lottieAccept;
    @BindView(R.id.tv_close_calling)
    public TextView tvCloseCalling;
    @BindView(R.id.view_alpha_black)
    public View viewAlphaBlack;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment. It
     * carries both startMatchTask and snapshotTask, so clearing all its callbacks cancels both.
     */
    public Handler retryHandler = new Handler();
    public MatchTipsHelper tipsHelper;
    public DanmakuUtils danmakuHelper;
    public AVChatProcessHelper avChatProcessor;
    public MatchRequester matchManager;
    /**
     * Timestamps of snapshots taken by snapshotTask and startMatchTask. onCallEnded passes the
     * whole list to SnapShotManager.removeAll.
     */
    public List<Long> snapshotTimes = new ArrayList<>();
    /**
     * Seconds since the call was established, as counted by snapshotTask. onCallEnded resets it to
     * 0.
     */
    public AtomicInteger snapshotTickCount = new AtomicInteger(0);
    /**
     * Gate that keeps at most one in-call snapshot pending. It is cleared before each request and
     * set again on a successful check or in onCallEnded.
     */
    public AtomicBoolean snapshotAllowed = new AtomicBoolean(true);
    public SchoolAuthDialog schoolAuthDialog;
    /**
     * Runs once per second while a call is established and always reposts itself. Only
     * removeCallbacks in onCallEnded, onDestroyView or the cancel-matching branch stops it.
     */
    public Runnable snapshotTask = new Runnable() {
        @Override
        public void run() {
            // The first run after the call is established gives 1. With an interval of 10 and no
            // seconds list, snapshots fire at counts 10, 20, 30 and so on.
            int count = snapshotTickCount.incrementAndGet();
            boolean shouldRequestSnapshot = false;
            SnapShotManager manager = SnapShotManager.getInstance();
            List<Integer> snapshotSeconds = manager.getSnapshotSeconds();
            int snapshotInterval = manager.getSnapshotInterval();
            // A seconds list, when present, takes priority over the interval: a list of [5, 30]
            // fires only at seconds 5 and 30. Without a list, an interval of 0 turns snapshots off
            // and avoids a modulo by zero.
            if ((snapshotSeconds != null && snapshotSeconds.contains(count)) || (snapshotSeconds == null && snapshotInterval != 0 && count % snapshotInterval == 0)) {
                shouldRequestSnapshot = true;
            }
            if (shouldRequestSnapshot && snapshotAllowed.get()) {
                snapshotAllowed.set(false);
                long attachTime = System.currentTimeMillis();
                // The timestamp is the key for SnapShotManager. It is also kept in snapshotTimes
                // so onCallEnded can remove every entry from this call.
                snapshotTimes.add(attachTime);
                // Read without a null check. snapshotTask is only posted from onCallEstablished
                // after the extra message was found non-null.
                AVChatExtraMessage callingInfo = AVChatStateManager.getInstance().getExtraMessage();
                takeSnapshot(true, attachTime, true, true, callingInfo.uid, (time, status) -> {
                    // Only status 7 frees snapshotAllowed here. Any other result keeps further
                    // snapshots off until onCallEnded resets the flag.
                    if (status == SnapShotManager.FILE_CHECK_SUCCESS) {
                        // When isYellow reports true for this timestamp, the call is hung up and a
                        // violation toast is shown, and then the entry is removed.
                        if (manager.isYellow(attachTime)) {
                            hangUp();
                            ToastUtils.show(context, "您在视频中涉嫌违反《Maybe用户公约》，视频已被中断");
                        }
                        manager.removeSnapShot(attachTime);
                        snapshotAllowed.set(true);
                    }
                });
            }
            // Reposted whether or not a snapshot was taken, so the count keeps rising for the
            // whole call.
            retryHandler.postDelayed(this, 1000L);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        Analytics.trackEvent(this, -1, 1);
        danmakuHelper.pauseDanMu();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Analytics.trackExposure(this, -1, 1);
        // Permission is rechecked each time the fragment becomes visible, so the prompt disappears
        // once it has been granted.
        if (AVChatStateManager.getInstance().hasPermission()) {
            tvGetPermission.setVisibility(View.GONE);
        }
        danmakuHelper.resumeDanmu();
    }

    @Override
    public void onPreviewReset() {
        if (tipsHelper != null) {
            tipsHelper.updateTipsVisibility();
        }
    }

    @Override
    public ViewGroup getLargePreviewContainer() {
        return largePreviewContainer;
    }

    @Override
    public ViewGroup getSmallPreviewContainer() {
        return smallPreviewContainer;
    }

    @OnClick({R.id.tv_get_permission, R.id.iv_match, R.id.tv_close_calling, R.id.lottie_accept, R.id.tv_mic_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mic_status:
                // Reads the current mute flag, writes the label for the flipped value, then flips
                // it. Label and microphone stay in step only while nothing else changes the mute
                // state.
                boolean micMute = AVChatManager.getInstance().isMicrophoneMute();
                tvMicStatus.setText(!micMute? "已静音":"正常");
                AVChatManager.getInstance().setMicrophoneMute(!micMute);
                break;
            case R.id.tv_get_permission:
                Analytics.trackEvent(context, -11L, 1);
                // The explanation dialog comes before the system request for camera and
                // microphone. On grant, the prompt hides and the local preview starts; a denial
                // changes nothing.
                AVChatPermissionDialog.show(getChildFragmentManager(), new AVChatPermissionDialog.AVChatPermissionObtainCallback() {
                    @Override
                    public void onConfirm() {
                        PermissionUtils.request(requireActivity(), new PermissionCallback() {
                            @Override
                            public void onResult(boolean agree) {
                                super.onResult(agree);
                                if (agree) {
                                    tvGetPermission.setVisibility(View.GONE);
                                    startPreview();
                                }
                            }
                        }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
                    }
                });
                break;
            case R.id.lottie_accept:
                // Accept acts only for an incoming friend or match call; taps in any other state
                // are ignored.
                if (AVChatStateManager.getInstance().isFriendIncoming() || AVChatStateManager.getInstance().isMatchIncoming()) {
                    JsonParamsBuilder builder = JsonParamsBuilder.create();
                    // "from" is friend for an incoming friend call and call in every other case.
                    builder.put("from", !AVChatStateManager.getInstance().isFriendIncoming() ? "call" : "friend");
                    Analytics.trackEvent(context, -31L, 1, "", builder.build().toString(), "");
                    acceptCall();
                }
                break;
            case R.id.tv_close_calling:
                if (AVChatStateManager.getInstance().isFriendIncoming()) {
                    MatchStats.report(2, true);
                }
                // A positive matchId marks a call that came from a match, so the match is finished
                // before the call is declined.
                if (AVChatStateManager.getInstance().getExtraMessage() != null && AVChatStateManager.getInstance().getExtraMessage().matchId > 0) {
                    matchManager.finishMatch(context, false);
                }
                JsonParamsBuilder builder = JsonParamsBuilder.create();
                builder.put("from", !AVChatStateManager.getInstance().isFriendIncoming() ? "call" : "friend");
                Analytics.trackEvent(context, -32L, 1, "", builder.build().toString(), "");
                endCall(END_DECLINED);
                break;
            case R.id.iv_match:
                // When idle on a first run, the guide dialog starts matching itself once
                // dismissed. That is why startMatch is called here only when no dialog was shown.
                if (AVChatStateManager.getInstance().isIdle()) {
                    Analytics.trackEvent(context, -12L, 1);
                    if(!showMatchGuideIfNeeded()){
                        startMatch();
                    }
                } else if (AVChatStateManager.getInstance().isMatching()) {
                    Analytics.trackEvent(context, -15L, 1);
                    startPreview();
                    retryHandler.removeCallbacksAndMessages(null);
                    CallStateManager.getInstance().finish();
                } else if (AVChatStateManager.getInstance().isMatchConnecting()) {
                    Analytics.trackEvent(context, -15L, 1);
                    CallStateManager.getInstance().finish();
                    hangUp();
                    startPreview();
                } else if (AVChatStateManager.getInstance().isFriendIncoming()) {
                    acceptCall();
                } else if (AVChatStateManager.getInstance().isCallingOut()) {
                    MatchStats.report(5, true);
                    hangUp();
                } else if (AVChatStateManager.getInstance().isInCall()) {
                    // isMatching is set by status 7, so a tap during such a call only reveals
                    // tips. Any other call is hung up with a click state in the tracked params.
                    if (isMatching) {
                        Analytics.trackEvent(context, -13L, 1);
                        tipsHelper.setClickableTipsVisibility(View.VISIBLE);
                    } else {
                        JsonParamsBuilder params = JsonParamsBuilder.create();
                        params.put("state", "click");
                        Analytics.trackEvent(context, -14L, 1, "", params.build().toString(), "");
                        hangUp();
                    }
                } else if (AVChatStateManager.getInstance().isConnecting()) {
                    MatchStats.report(4, true);
                    hangUp();
                } else if(AVChatStateManager.getInstance().isMatchCalling()){
                    hangUp();
                }
                break;
        }
    }

    /**
     * Returns true when START_MATCH_COUNT is below 1 and leaves matching to the dialog callback.
     * That callback increments the count, so after one completed guide, later taps return false
     * and match directly.
     */
    public final boolean showMatchGuideIfNeeded() {
        int startMatchCount = PrefsUtil.getInt("START_MATCH_COUNT");
        if (startMatchCount < 1) {
            // CallStateManager is paused before the dialog shows, just as startMatch pauses it.
            CallStateManager.getInstance().pause();
            MatchGuideDialog.show(getChildFragmentManager(), ()->{
                PrefsUtil.putInt("START_MATCH_COUNT", PrefsUtil.getInt("START_MATCH_COUNT") + 1);
                startMatch();
            });
            return true;
        }
        return false;
    }

    public final void startMatch() {
        // Ignores the request unless the state is idle, which also covers the guide callback
        // firing after the state has changed.
        if (!AVChatStateManager.getInstance().isIdle()) {
            return;
        }
        CallStateManager.getInstance().pause();
        //如果没有摄像头/录音权限
        if (!AVChatStateManager.getInstance().hasPermission()) {
            tvGetPermission.setVisibility(View.VISIBLE);
            // Without permission, matching resumes only from the grant callback. A denial leaves
            // the prompt visible and setState is not called.
            PermissionUtils.request(requireActivity(), new PermissionCallback() {
                @Override
                public void onResult(boolean agree) {
                    super.onResult(agree);
                    if (agree) {
                        tvGetPermission.setVisibility(View.GONE);
                        startPreview();
                        setState(1);
                        // The request is delayed one second on retryHandler, so a cancel tap in
                        // the meantime removes it through removeCallbacksAndMessages.
                        retryHandler.postDelayed(startMatchTask, 1000L);
                    }
                }
            }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
        } else {
            setState(1);
            retryHandler.postDelayed(startMatchTask, 1000L);
        }
    }

    /**
     * Without the snap_shot_match pref, the match is requested directly. Otherwise a snapshot is
     * taken with uid 0 and checked first. A clean check or any of the four listed failure statuses
     * leads to requestMatch, while a flagged check returns to state 0. Any other status does
     * nothing here.
     */
    public Runnable startMatchTask = () -> {
        if (!PrefsUtil.getBoolean("snap_shot_match")) {
            requestMatch();
        } else {
            long startTime = System.currentTimeMillis();
            // The timestamp is stored so onCallEnded can also remove this snapshot.
            snapshotTimes.add(startTime);
            takeSnapshot(true, startTime, true, true, 0L, (time, status) -> {
                if (status == SnapShotManager.FILE_CHECK_SUCCESS) {
                    if (!SnapShotManager.getInstance().isYellow(startTime)) {
                        requestMatch();
                    } else {
                        setState(0);
                    }
                    SnapShotManager.getInstance().removeSnapShot(startTime);
                } else if (status == SnapShotManager.FILE_NONE
                        || status == SnapShotManager.FILE_DELETE
                        || status == SnapShotManager.FILE_UPLOAD_FAILED
                        || status == SnapShotManager.FILE_CHECK_FAILED) {
                    requestMatch();
                    SnapShotManager.getInstance().removeSnapShot(startTime);
                }
            });
        }
    };


    public void showFirstGuide() {
        // SHOW_FIRST_GUIDE defaults to true and is set to false once the popup shows, so the popup
        // appears at most once per stored pref.
        if(PrefsUtil.getBoolean("SHOW_FIRST_GUIDE", true)){
            // 1s 后展示引导
            ivMatch.postDelayed(()->{
                // Rechecked because the bound view can be cleared during the one-second delay.
                if(ivMatch != null) {
                    MatchGuidePopupWindow popWindow = new MatchGuidePopupWindow(context);
                    popWindow.showAnchored(ivMatch, "点击下方按钮可以开始匹配哦~", true);
                    PrefsUtil.putBoolean("SHOW_FIRST_GUIDE", false);
                }
            }, 1000L);
        }
    }

    @Override
    public void rematch() {
        setState(1);
        requestMatch();
    }

    @Override
    public void requestMatch() {
        if (FeatureFlags.getGender() == -1) {
            ToastUtils.show(context, "请先完善性别信息");
            setState(0);
            return;
        }
        //如果取消匹配，直接退出接口调用
        if (!AVChatStateManager.getInstance().isMatching()) {
            return;
        }

        // Guards against a call after the view is gone or before initHelpers has created
        // matchManager.
        if (tvGetPermission == null || matchManager == null) {
            return;
        }
        //如果没有摄像头/录音权限
        if (!AVChatStateManager.getInstance().hasPermission()) {
            tvGetPermission.setVisibility(View.VISIBLE);
            showTips("获取摄像头/录音权限失败，无法匹配");
            setState(0);
            return;
        }
        matchManager.requestMatch(context, new ApiCallback<MatchResultWrapper>() {
            @Override
            public void onSuccess(MatchResultWrapper data) {
                //如果匹配成功
                if (data != null) {
                    // Status 1000 has three outcomes. A matched user with an accid starts a call,
                    // is_matched 0 asks the state manager to retry, and anything else returns to
                    // the preview.
                    if (data.status == 1000) {
                        if (data.data != null && data.data.is_matched == 1 && !TextUtils.isEmpty(data.data.accid)) {
                            showMuteTimeFor(0);
                            //停止H5动画
                            CallStateManager.getInstance().finish();
                            startCall(new AVChatExtraMessage(data.data, true));
                        } else if (data.data != null && data.data.is_matched == 0) {
                            showMuteTimeFor(0);
                            // Rechecked because the user may have cancelled while the request was
                            // in flight.
                            if (AVChatStateManager.getInstance().isMatching()) {
                                CallStateManager.getInstance().retry();
                            }
                        } else {
                            showMuteTimeFor(0);
                            CallStateManager.getInstance().finish();
                            startPreview();
                        }
                    } else if (data.status == 1111) {
                        // ban_time is compared with currentTimeMillis in milliseconds. The minutes
                        // are the floor plus 1: 90000 ms left gives 1 + 1 = 2, and exactly 60000
                        // ms also gives 2. The desc tip is shown even when the ban has already
                        // passed.
                        if (data.data != null && data.data.ban_time - System.currentTimeMillis() > 0) {
                            showMuteTimeFor((int) ((data.data.ban_time - System.currentTimeMillis()) / (1000 * 60) + 1));
                            CallStateManager.getInstance().finish();
                            startPreview();
                        }
                        showTips(data.desc);
                    } else {
                        // With status 6112, missing school auth opens a dialog that is created
                        // once and reused. Otherwise the isMatchLimitEnabled flag chooses between
                        // the MATCH_LIMIT logger and a plain tip.
                        if(data.status == 6112 && !FeatureFlags.hasSchoolAuth()) {
                            if (schoolAuthDialog == null) {
                                schoolAuthDialog = new SchoolAuthDialog(context);
                            }
                            schoolAuthDialog.show();
                        } else if(data.status == 6112 && !FeatureFlags.isMatchLimitEnabled()) {
                            EventLogger.show(getChildFragmentManager(), "MATCH_LIMIT");
                        } else {
                            // Falls back to a network-error tip when the server gives no desc.
                            showTips(TextUtils.isEmpty(data.desc) ? "您的网络异常，无法匹配" : data.desc);
                        }
                        showMuteTimeFor(0);
                        CallStateManager.getInstance().finish();
                        startPreview();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Request errors reset to the preview the same way that unhandled statuses do.
                showMuteTimeFor(0);
                CallStateManager.getInstance().finish();
                startPreview();
                showTips("您的网络异常，无法匹配");
            }
        });
    }

    /**
     * minutes is the wait, and 0 or less hides the text. Hiding leaves viewAlphaBlack untouched,
     * because onStateChanged controls it.
     */
    public final void showMuteTimeFor(int minutes) {
        if (minutes > 0) {
            viewAlphaBlack.setVisibility(View.VISIBLE);
            tvMuteDesc.setVisibility(View.VISIBLE);
            tvMuteTime.setVisibility(View.VISIBLE);
            tvMuteTime.setText("请" + minutes + "分钟后再试");
        } else {
            tvMuteDesc.setVisibility(View.GONE);
            tvMuteTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopMatch() {
        matchManager.cancelMatch(context);
    }

    @Override
    public void onMatchStopped() {
        Analytics.trackExposure(context, -14L, 1);
        ivMatch.setImageResource(AVChatStateManager.getInstance().getIdleIcon());
        ivMatch.setBackgroundResource(R.drawable.bg_match_button);
        isMatching = false;
    }

    @Override
    public void refreshTips() {
        if (tipsHelper != null) {
            tipsHelper.updateTipsVisibility();
        }
    }

    @Override
    public void syncState(boolean remote) {
        matchManager.updateState(context, remote);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册回调
        CallStateManager.getInstance().register(this);
        EventBus.getDefault().register(this);
        FunctionListenerManager.getInstance().register(this);
        initHelpers();
        showFirstGuide();
    }

    public final void initHelpers() {
        // tipsHelper and avChatProcessor take matchManager, so matchManager must be built before
        // them.
        danmakuHelper = new DanmakuUtils(context, rootView, this, getChildFragmentManager());
        matchManager = new MatchRequester(context, this);
        tipsHelper = new MatchTipsHelper(context, rootView, matchManager, this);
        avChatProcessor = new AVChatProcessHelper(context, rootView, this, getChildFragmentManager(), matchManager);
        // With permission already held, the preview starts at once. Otherwise the prompt stays
        // visible and an exposure is tracked.
        if (AVChatStateManager.getInstance().hasPermission()) {
            tvGetPermission.setVisibility(View.GONE);
            startPreview();
        } else {
            Analytics.trackExposure(context, -11L, 1);
            tvGetPermission.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateChanged(int status) {
        //正在呼叫, 正在被呼叫, 正常通话 的时候移除前文字框
        if (status != 0) {
            tvMuteTime.setVisibility(View.GONE);
            tvMuteDesc.setVisibility(View.GONE);
        }
        danmakuHelper.updateUnreadReply(status);
        avChatProcessor.onCallStateChanged(status);
        tipsHelper.updateForStatus(status);
        if (status != 6 && status != 7) {
            smallPreviewContainer.setVisibility(View.GONE);
        } else {
            smallPreviewContainer.setVisibility(View.VISIBLE);
        }
        // The logo shows only for statuses 0 and 1.
        setLogoVisibility(status == 0 || status == 1 ? View.VISIBLE : View.GONE);
        if (status == 2 || status == 8) {
            ivMatch.setVisibility(View.INVISIBLE);
            tvCloseCalling.setVisibility(View.VISIBLE);
            lottieAccept.setVisibility(View.VISIBLE);
            lottieAccept.playAnimation();
            viewAlphaBlack.setVisibility(View.GONE);
        } else {
            if(status == 7) {
                Analytics.trackExposure(context, -13L, 1);
                ivMatch.setImageResource(R.drawable.icon_match_calling_close);
                ivMatch.setBackgroundResource(R.drawable.bg_match_button);
                viewAlphaBlack.setVisibility(View.GONE);
            } else {
                // The dim layer shows for statuses 1, 4, 5 and 9 and is hidden for the other
                // statuses in this branch.
                if(status == 1 || status == 9 || status == 5 || status == 4) {
                    viewAlphaBlack.setVisibility(View.VISIBLE);
                } else {
                    viewAlphaBlack.setVisibility(View.GONE);
                }
                ivMatch.setImageResource(AVChatStateManager.getInstance().getStateIcon(status));
                ivMatch.setBackgroundResource(R.drawable.bg_match_button);
            }
            ivMatch.setVisibility(View.VISIBLE);
            tvCloseCalling.setVisibility(View.GONE);
            lottieAccept.setVisibility(View.GONE);
            lottieAccept.cancelAnimation();
        }
        if(status == 3) {
            setCallingHeader("正在等待对方回应...", View.VISIBLE);
        } else if(status == 2 || status == 8) {
            setCallingHeader("想和你视频聊聊...", View.VISIBLE);
        } else {
            hideCallingHeader();
        }
        if (status == 7) {
            isMatching = true;
            tipsHelper.resume();
        }
        if (status != 0) {
            CallStateManager.getInstance().pause();
        }
        // Statuses 1 and 3 play the matching ring, and 2 and 8 play the incoming ring. Statuses 4,
        // 5 and 9 leave the current sound as it is, and every other status stops it.
        if (status == 1) {
            Analytics.trackExposure(context, -15L, 1);
            CallAudioManager.getInstance().play(CallAudioManager.RingType.MATCHING);
        } else if (status != 5 && status != 4 && status != 9) {
            if (status == 3) {
                CallAudioManager.getInstance().play(CallAudioManager.RingType.MATCHING);
            } else if (status == 2 || status == 8) {
                CallAudioManager.getInstance().play(CallAudioManager.RingType.INCOMING_CALL);
            } else {
                CallAudioManager.getInstance().stop();
            }
        }
    }

    public final void hideCallingHeader() {
        setCallingHeader(null, View.GONE);
    }

    @Override
    public void onCallEnded(int type) {
        super.onCallEnded(type);
        avChatProcessor.reset();
        SnapShotManager.getInstance().removeAll(snapshotTimes);
        retryHandler.removeCallbacks(snapshotTask);
        snapshotTickCount.set(0);
        snapshotAllowed.set(true);
        tipsHelper.onPartnerLeft(type);
        // resetViews is told whether the state manager still reports matching or match-connecting.
        resetViews(AVChatStateManager.getInstance().isMatching() || AVChatStateManager.getInstance().isMatchConnecting());
        if ((type == 8 || type == 12 || type == 13)
                && AVChatStateManager.getInstance().getExtraMessage() != null
                && AVChatStateManager.getInstance().getExtraMessage().matchId > 0) {
            matchManager.finishMatch(context, false);
        }
        AVChatStateManager.getInstance().setChatData(null);
        AVChatStateManager.getInstance().setExtraMessage(null);
        //不同挂断状态不同文字
        switch (type) {
            case 3:
                showTips("对方正忙");
                break;
            case 4:
                showTips("对方无应答");
                break;
            case 13:
            case 14:
                showTips("对方离开了");
                break;
        }
        // Posted after the call state is cleared, so subscribers see no chat data or extra
        // message.
        EventBus.getDefault().post(new HangUpEvent());
    }

    @Override
    public void onChatData(AVChatData data) {
        if (data != null) {
            AVChatStateManager.getInstance().setChatData(data);
            if ((AVChatStateManager.getInstance().getExtraMessage() != null && AVChatStateManager.getInstance().getExtraMessage().chatType == 3)
                    && context instanceof MainActivity) {
                ((MainActivity) context).onFriendCall();
            }
        } else {
            if (AVChatStateManager.getInstance().getExtraMessage() != null
                    && AVChatStateManager.getInstance().getExtraMessage().matchId > 0) {
                matchManager.finishMatch(context, true);
            }
        }
    }

    @Override
    public void onCallFailed(int code, String msg, boolean local) {
        if (local) {
            showTips("呼叫失败");
        } else {
            if (AVChatStateManager.getInstance().getExtraMessage() != null
                    && AVChatStateManager.getInstance().getExtraMessage().matchId > 0) {
                matchManager.finishMatch(context, false);
            }
            showTips("接听失败");
        }
        if (AVChatStateManager.getInstance().isMatchCalling() || AVChatStateManager.getInstance().isMatchWaiting()) {
            rematch();
        } else {
            hangUp();
        }
    }

    public final void setLogoVisibility(int visibility) {
        ivLogo.setVisibility(visibility);
    }

    @Override
    public void onRefresh(boolean autoMatch) {
        // Does nothing unless autoMatch is true. Each helper is null-checked because this callback
        // can arrive before initHelpers.
        if (autoMatch) {
            if (tipsHelper != null) {
                tipsHelper.loadDetail(true);
            }
            if (avChatProcessor != null) {
                avChatProcessor.updateFriendViews();
            }
        }
    }

    @Override
    public void onLiveInfo(MatchLiveInfo info) {
        if (tipsHelper != null) {
            tipsHelper.setLiveInfo(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMatchCount(MatchCountEvent matchCountEvent) {
        if (tipsHelper != null) {
            tipsHelper.loadDetail(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDanmakuEvent(DanmakuMessageEvent danmaku) {
        if (danmaku == null) {
            return;
        }
        switch (danmaku.type) {
            case 1:
                startCall(danmaku.callMessage);
                break;
            case 2:
                acceptCall();
                break;
            default:
                startCall(danmaku.replyMessage);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearUnreadReply(UnreadReplyEvent event) {
        if (danmakuHelper != null) {
            danmakuHelper.showUnreadReply(0);
        }
    }

    /**
     * 系统通知消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealSystemNotification(SystemNotificationEvent systemNotificationEvent) {
        // Attachment types are checked in order. Add-friend needs avChatProcessor; passive and
        // active match attachments finish the state manager before starting the call. A video ban
        // attachment shows its tip and hangs up.
        if (systemNotificationEvent != null && systemNotificationEvent.getMessage() != null) {
            if (avChatProcessor != null
                    && systemNotificationEvent.getMessage().getData() instanceof MatchAddFriendAttachment) {
                avChatProcessor.onMatchAddFriend((MatchAddFriendAttachment) systemNotificationEvent.getMessage().getData());
            } else if (systemNotificationEvent.getMessage().getData() instanceof PassiveMatchAttachment) {
                CallStateManager.getInstance().finish();
                startCall(new AVChatExtraMessage((PassiveMatchAttachment) systemNotificationEvent.getMessage().getData()));
            } else if (systemNotificationEvent.getMessage().getData() instanceof ActiveMatchAttachment) {
                CallStateManager.getInstance().finish();
                startCall(new AVChatExtraMessage((ActiveMatchAttachment) systemNotificationEvent.getMessage().getData()));
            } else if (systemNotificationEvent.getMessage().getData() instanceof VideoBanAttachment) {
                ToastUtils.show(context, ((VideoBanAttachment) systemNotificationEvent.getMessage().getData()).getTip());
                hangUp();
            } else if (systemNotificationEvent.getMessage().getData() instanceof BarrageReplyAttachment) {
                if (danmakuHelper != null) {
                    danmakuHelper.showUnreadReply(((BarrageReplyAttachment) systemNotificationEvent.getMessage().getData()).unread_num);
                }
            }
        }
    }

    /**
     * 关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMatchSuccessDismiss(MatchSuccessEvent event) {
        onMatchSuccessDismissed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealIntimacyChange(IntimacyChangeEvent event) {
        if (avChatProcessor != null) {
            avChatProcessor.onCallEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordStart(RecordStartEvent event) {
        // On success the state returns to 0 and the base class's recordHelper is told that
        // recording began. On failure the preview restarts.
        if (event.success) {
            setState(0);
            recordHelper.onStarted();
        } else {
            startPreview();
        }
    }

    public final void setCallingHeader(String callingTips, int visibility) {
        // Visibility is applied before the null check, so with no extra message the header views
        // show but their avatar and text are left unchanged.
        flHeader.setVisibility(visibility);
        ivCallingAvatar.setVisibility(visibility);
        tvCallingNick.setVisibility(visibility);
        tvCallingTips.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (AVChatStateManager.getInstance().getExtraMessage() == null) {
                return;
            }
            ivCallingAvatar.load(AVChatStateManager.getInstance().getExtraMessage().avatar);
            tvCallingNick.setText(AVChatStateManager.getInstance().getExtraMessage().nick);
            tvCallingTips.setText(callingTips);
        }
    }

    /**
     * Listeners are unregistered before super.onDestroyView(). retryHandler is cleared last, dropping any
     * pending match or snapshot task.
     */
    @Override
    public void onDestroyView() {
        danmakuHelper.release();
        CallAudioManager.getInstance().stop();
        EventBus.getDefault().unregister(this);
        FunctionListenerManager.getInstance().unregister(this);
        tipsHelper.release();
        avChatProcessor.release();
        super.onDestroyView();
        //回收回调
        CallStateManager.getInstance().release();
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCallEstablished(String account) {
        super.onCallEstablished(account);
        AVChatExtraMessage callingInfo = AVChatStateManager.getInstance().getExtraMessage();
        if(callingInfo != null) {
            if (callingInfo.chatType == 3) {
                //开始计数
                if(PrefsUtil.getBoolean("snap_shot_friend")) {
                    retryHandler.postDelayed(snapshotTask, 1000L);
                }
            } else if ((callingInfo.chatType == 1 || callingInfo.chatType == 2 || callingInfo.chatType == 4)
                    && PrefsUtil.getBoolean("snap_shot_match")) {
                //开始计数
                retryHandler.postDelayed(snapshotTask, 1000L);
            }
        }
        if (danmakuHelper != null) {
            danmakuHelper.dismissDanmu();
        }
    }

    @Override
    public void startCall(AVChatExtraMessage message) {
        super.startCall(message);
        // Hides the permission prompt once permission is held, after the base class has started
        // the call.
        if (AVChatStateManager.getInstance().hasPermission()) {
            tvGetPermission.setVisibility(View.GONE);
        }
    }

    /**
     * Single-method callback that receives a status number.
     */
    public interface StatusCallback {
        void onStatus(int status);
    }
}
