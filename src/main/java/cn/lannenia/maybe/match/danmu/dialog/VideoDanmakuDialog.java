/*
 * Shows one danmaku in a full-screen dialog with the sender's profile and video, and lets the
 * viewer request a match, send an urgent request, report the sender or close. showDanmaku comes
 * first: it opens the dialog, records the entity, asks the callback to fetch the detail and
 * updates the remaining counts. bindDetail is then given the fetched detail, fills the profile
 * views and schedules video playback. Clicks go to onViewClicked, which forwards requests through
 * the BarrageSendCallback. The player is created lazily in playVideo and released in dismiss, so
 * closing through dismiss stops playback.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.DanmakuConfigBean;
import cn.lannenia.maybe.bean.DanmakuDetail;
import cn.lannenia.maybe.bean.DanmakuEntity;
import cn.lannenia.maybe.bean.LiveVideo;
import cn.lannenia.maybe.bean.UserCollegeInfo;
import cn.lannenia.maybe.bean.UserInfo;
import cn.lannenia.maybe.dialog.LiveVideoGuideDialog;
import cn.lannenia.maybe.view.ExoPlayerGLSurfaceView;

import core.module.common.span.SpannableBuilder;
import core.module.common.stats.Analytics;
import core.module.common.DensityUtils;
import core.module.common.VideoViewHelper;
import core.module.app.account.FeatureFlags;
import core.module.app.function.EventLogger;
import app.core.business.match.danmaku.BarrageConfigManager;
import app.core.business.match.danmaku.listener.BarrageSendCallback;
import base.core.app.text.TextFormatter;
import base.core.app.video.VideoPlayerHelper;

import java.util.List;

public class VideoDanmakuDialog extends Dialog {
    /**
     * Receives fetch, match and report requests. It may be null, in which case those actions are
     * skipped.
     */
    public BarrageSendCallback callback;
    /**
     * Stays null until a matching detail reaches bindDetail. Until then the click handlers fall
     * back to an empty nickname and avatar.
     */
    public DanmakuDetail danmakuDetail;
    public DanmakuEntity danmakuEntity;
    @BindView(R.id.iv_avatar)
    public NetImageView ivAvatar;
    @BindView(R.id.video_view)
    public ViewGroup mVideoViewGroup;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_left_count)
    public TextView tvLeftCount;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    public Context context;
    /**
     * Set only once playVideo has inflated the player. releasePlayer resets it to null, so a
     * repeated release does nothing.
     */
    public ExoPlayerGLSurfaceView playerView;

    public VideoDanmakuDialog(Context context, BarrageSendCallback callback) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        this.callback = callback;
    }

    public final void releasePlayer() {
        if (playerView != null) {
            // The player is stopped before it is released, then the reference is dropped so the
            // next dismiss finds nothing to release.
            VideoPlayerHelper.stop(playerView);
            VideoPlayerHelper.release(playerView);
            playerView = null;
        }
    }

    public final void applyBackground() {
        // The radius is given as 10 dp and converted through DensityUtils.dp2px, so the rounding
        // follows the screen density rather than a fixed pixel size.
        VideoViewHelper.setCornerRadius(mVideoViewGroup, DensityUtils.dp2px(context, 10.0f), Color.BLACK);
    }

    public final void updateLeftCount() {
        // Opening a danmaku uses up one of today's remaining views
        DanmakuConfigBean config = BarrageConfigManager.getConfig();
        // Only the view allowance is decremented and saved, at the moment the danmaku is opened.
        // The reply allowance is just displayed. Example: with daily_rvb_times at 5, the saved and
        // shown value becomes 4.
        config.daily_rvb_times--;
        BarrageConfigManager.saveConfig(config);

        // The text joins fixed segments with the two counts. setForegroundColor is called right
        // after each count is appended.
        SpannableBuilder builder = new SpannableBuilder();
        builder.append("\u4eca\u65e5\u8fd8\u53ef\u4ee5\u67e5\u770b");
        builder.append("" + config.daily_rvb_times);
        builder.setForegroundColor(ContextCompat.getColor(context, R.color.color_1cdd7e));
        builder.append("\u6761\u3001\u56de\u5e94");
        builder.append("" + config.daily_rrb_times);
        builder.setForegroundColor(ContextCompat.getColor(context, R.color.color_1cdd7e));
        builder.append("\u6761\u5f39\u5e55");
        tvLeftCount.setText(builder.build());
    }

    @Override
    public void dismiss() {
        // Release runs before super.dismiss so the player is stopped along with the window.
        releasePlayer();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_danmaku);
        // Binding must come before applyBackground, which reads mVideoViewGroup. A touch outside
        // the dialog does not close it.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The window is stretched to fill the screen and its content is centered vertically.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        applyBackground();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_report, R.id.tv_super_miss, R.id.tv_miss, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // If the user's own moments list is null or empty, the guide dialog replaces the
            // request and this dialog closes. A null userInfo skips the check and goes on to the
            // request.
            case R.id.tv_miss: {
                UserInfo userInfo = FeatureFlags.getUserInfo();
                if (userInfo != null) {
                    List<LiveVideo> videos = userInfo.moments;
                    if (videos == null || videos.isEmpty()) {
                        // The user has no video of their own yet, so guide them to record one first
                        new LiveVideoGuideDialog(context).show();
                        dismiss();
                        return;
                    }
                }
                if (callback != null && danmakuEntity != null) {
                    String nickName = danmakuDetail != null ? danmakuDetail.nick_name : "";
                    String avatar = danmakuDetail != null ? danmakuDetail.avatar : "";
                    // Sends a general request and leaves the dialog open. Nickname and avatar are
                    // empty strings if no detail has been bound yet.
                    callback.requestSuperMissMatch("dialog_view", "GEN", nickName, avatar, danmakuEntity.uid, 0L);
                }
            }
            break;
            case R.id.tv_report: {
                Analytics.trackEvent(context, -276L, 1);
                // The dialog closes before the report is passed to the callback.
                dismiss();
                if (callback != null) {
                    callback.reportDanmaku(danmakuEntity.uid);
                }
                break;
            }
            case R.id.tv_super_miss:
                Analytics.trackEvent(context, -273L, 1);
                // VIP users send the urgent request and keep the dialog open. Others get the
                // screen tagged SUPER_WANT_SEE from EventLogger, shown only when context is a
                // FragmentActivity, and the dialog closes in either case.
                if (FeatureFlags.isVip()) {
                    if (callback != null && danmakuEntity != null) {
                        String nickName = danmakuDetail != null ? danmakuDetail.nick_name : "";
                        String avatar = danmakuDetail != null ? danmakuDetail.avatar : "";
                        callback.requestSuperMissMatch("dialog_view", "URG", nickName, avatar, danmakuEntity.uid, 0L);
                    }
                } else {
                    if (context instanceof FragmentActivity) {
                        EventLogger.show(((FragmentActivity) context).getSupportFragmentManager(), "SUPER_WANT_SEE");
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public final void playVideo(String videoUrl) {
        // The player layout is inflated 300 ms later and attached straight into mVideoViewGroup,
        // unless the dialog was closed meanwhile.
        mVideoViewGroup.postDelayed(new Runnable() {
            public void run() {
                if (!isShowing()) {
                    return;
                }
                // Inflating with attachToRoot true returns mVideoViewGroup itself, so findViewById
                // searches the whole group for the player view.
                View view = getLayoutInflater().inflate(R.layout.layout_play_video_view, mVideoViewGroup, true);
                // The player is stored before prepare so releasePlayer can stop it when the dialog
                // is dismissed.
                playerView = view.findViewById(R.id.play_video_view);
                if (playerView != null) {
                    VideoPlayerHelper.prepare(playerView, videoUrl, true, null);
                    VideoPlayerHelper.start(playerView);
                }
            }
        }, 300L);
    }

    public void showDanmaku(DanmakuEntity danmakuEntity) {
        // A null entity returns early, so the dialog stays hidden and no count is spent.
        if (danmakuEntity == null) {
            return;
        }
        // On first display, show() runs onCreate and binds the views that updateLeftCount writes
        // to, so it must come before that call.
        show();
        this.danmakuEntity = danmakuEntity;
        if (callback != null) {
            callback.fetchDanmakuDetail(danmakuEntity.id);
        }
        updateLeftCount();
    }

    public void bindDetail(DanmakuDetail danmakuDetail) {
        // A detail is applied only if it carries a moment and its id equals that of the entity set
        // by showDanmaku, which must have run first. A reply for an earlier danmaku is dropped.
        if (danmakuDetail != null && danmakuDetail.moment != null && danmakuDetail.id == danmakuEntity.id) {
            this.danmakuDetail = danmakuDetail;
            tvNick.setText(danmakuDetail.nick_name);
            ivAvatar.loadImage(danmakuDetail.avatar, R.drawable.icon_avatar_default);
            // sex 1 selects the boy icon. Any other value, including 0, selects the girl icon.
            int resId = danmakuDetail.sex == 1 ? R.drawable.icon_boy : R.drawable.icon_girl;
            tvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            UserCollegeInfo college = danmakuDetail.college;
            // A missing college becomes an empty name for the formatter.
            tvInfo.setText(TextFormatter.formatAgeCollegeAndConstellation(danmakuDetail.age, college != null ? college.name : "", danmakuDetail.constellation));
            // Playback is scheduled only when the moment has a non-empty video URL.
            if (!TextUtils.isEmpty(danmakuDetail.moment.video)) {
                playVideo(danmakuDetail.moment.video);
            }
        }
    }
}
