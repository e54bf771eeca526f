/*
 * Pages through replies to the user's danmaku, one at a time, in a full-screen card. startPaging
 * opens the card with placeholders and asks the BarrageSendCallback for the first reply. Each
 * reply passed to showReply advances the page counter, switches the card between text and video
 * layouts and binds its fields. Each next tap asks for another reply until the counter reaches
 * totalPages, and then the card closes. awaitingNext keeps at most one fetch in flight, and
 * releasePlayer removes any video player when a new reply arrives and on dismiss.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.DanmakuReplyBean;
import cn.lannenia.maybe.view.ExoPlayerGLSurfaceView;

import core.module.common.stats.Analytics;
import core.module.common.DensityUtils;
import core.module.common.VideoViewHelper;
import app.core.business.match.danmaku.listener.BarrageSendCallback;
import base.core.app.text.TextFormatter;
import base.core.app.video.VideoPlayerHelper;

public class DanmakuReplyDialog extends Dialog {
    public Context context;
    /**
     * Number of replies shown so far, starting at 0 after startPaging; it is compared with
     * totalPages to relabel the next button and to close the card.
     */
    public int currentPage;
    /**
     * The reply last passed to showReply; the meet button acts on it and does nothing while it is
     * null.
     */
    public DanmakuReplyBean currentReply;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;
    @BindView(R.id.iv_avatar)
    public NetImageView ivAvatar;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_left_quote)
    public ImageView ivLeftQuote;
    @BindView(R.id.iv_right_quote)
    public ImageView ivRightQuote;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.iv_top_icon)
    public ImageView ivTopIcon;
    @BindView(R.id.iv_video_avatar)
    public NetImageView ivVideoAvatar;
    public BarrageSendCallback listener;
    @BindView(R.id.video_view)
    public ViewGroup mVideoViewGroup;
    @BindView(R.id.root_view)
    public ConstraintLayout rootView;
    /**
     * Set only by playVideo's delayed task and cleared by releasePlayer; non-null means a player
     * is attached to mVideoViewGroup.
     */
    public ExoPlayerGLSurfaceView playerView;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_current_page)
    public TextView tvCurrentPage;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_meet)
    public TextView tvMeet;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_reply_content)
    public TextView tvReplyContent;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_video_nick)
    public TextView tvVideoNick;
    @BindView(R.id.tv_video_user_info)
    public TextView tvVideoUserInfo;
    @BindView(R.id.view_bg)
    public View viewBg;
    @BindView(R.id.view_zero)
    public View viewZero;
    public int totalPages = 0;
    // True while the next reply is being requested
    public boolean awaitingNext = false;

    public DanmakuReplyDialog(Context context, BarrageSendCallback listener) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes the number of replies. show comes first so that, on first use, onCreate binds the
     * views used below. For example, totalPages 3 gives "0/3" and the next label.
     */
    public void startPaging(int totalPages) {
        show();
        this.currentPage = 0;
        this.totalPages = totalPages;
        // With one reply or none, the button already shows the finished label.
        if (totalPages > 1) {
            this.tvNext.setText("下一个");
        } else {
            this.tvNext.setText("看完啦");
        }
        this.tvCurrentPage.setText(this.currentPage + "/" + this.totalPages);
        // Without a listener no fetch is made, and the card keeps its placeholders.
        if (this.listener != null) {
            this.awaitingNext = true;
            this.listener.fetchReplyInfo(true);
        }
        this.ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        this.ivSex.setImageResource(R.drawable.icon_boy);
        this.tvNickName.setText("...");
        this.tvInfo.setText("未知 | 地球");
        this.tvReplyContent.setText("");
        this.tvContent.setText("");
    }

    /**
     * Lets the caller clear the in-flight flag when no reply will be shown, so the next tap can
     * request again.
     */
    public void markNextLoaded() {
        this.awaitingNext = false;
    }

    public final void applyCornerRadius() {
        // 10 dp is converted to pixels for the current density and passed along with white.
        VideoViewHelper.setCornerRadius(this.mVideoViewGroup, DensityUtils.dp2px(this.context, 10.0f), Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_danmaku_reply);
        ButterKnife.bind(this);
        // Taps outside the card do not close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        applyCornerRadius();
    }

    public void showNext() {
        // Closes once every announced reply has been shown: with totalPages 3, the third showReply
        // leaves currentPage at 3, and the next tap dismisses.
        if (this.currentPage >= this.totalPages) {
            dismiss();
            return;
        }
        // A tap while a request is in flight is ignored, so rapid taps cannot ask for extra
        // replies.
        if (this.listener != null && !this.awaitingNext) {
            this.awaitingNext = true;
            this.listener.fetchReplyInfo(true);
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal path, including cancel, stops any video before the window closes.
        releasePlayer();
        super.dismiss();
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            Analytics.trackEvent(this.context, -334L, 1);
            dismiss();
        } else if (id == R.id.tv_meet) {
            // Ignored until the first reply arrives.
            if (this.listener != null && this.currentReply != null) {
                // Passes the source tag, the reply's miss type, nickname and avatar, and the
                // replier uid and reply id unboxed to long.
                this.listener.requestSuperMissMatch("dialog_replay", this.currentReply.getMiss_type(), this.currentReply.getNickName(), this.currentReply.getAvatar(), this.currentReply.getReplierUid().longValue(), this.currentReply.getId().longValue());
                // The tracked code depends on whether the miss type is "URG".
                Analytics.trackEvent(this.context, TextUtils.equals(this.currentReply.getMiss_type(), "URG") ? -333L : -332L, 1);
            }
        } else if (id == R.id.tv_next) {
            Analytics.trackEvent(this.context, -331L, 1);
            showNext();
        }
    }

    public final void bindTextReply(DanmakuReplyBean bean) {
        this.ivTopIcon.setImageResource(R.drawable.icon_danmu_reply);
        this.ivAvatar.loadImage(bean.getAvatar(), R.drawable.icon_avatar_default);
        // Sex 1 picks the boy icon, and any other value picks the girl icon.
        this.ivSex.setImageResource(bean.getSex().longValue() == 1 ? R.drawable.icon_boy : R.drawable.icon_girl);
        this.tvNickName.setText(bean.getNickName());
        this.tvInfo.setText(TextFormatter.formatAgeAndAddress(bean.getAge(), bean.getAddress()));
        // An empty or null reply falls back to a fixed line.
        this.tvReplyContent.setText(TextUtils.isEmpty(bean.getReplyContent()) ? "TA对你感兴趣，但有点羞涩什么都没说" : bean.getReplyContent());
        this.tvContent.setText(bean.getSendContent());
        // Miss type "GEN" gets the gradient chat button; any other type gets the orange button,
        // the other label and its own exposure code.
        if (TextUtils.equals(bean.getMiss_type(), "GEN")) {
            Analytics.trackExposure(this.context, -332L, 1);
            this.tvMeet.setBackgroundResource(R.drawable.shape_gradient_button_r50);
            this.tvMeet.setText("和TA聊聊");
            return;
        }
        Analytics.trackExposure(this.context, -333L, 1);
        this.tvMeet.setBackgroundResource(R.drawable.shape_feb800_r50);
        this.tvMeet.setText("超级想见");
    }

    public final void bindVideoReply(DanmakuReplyBean bean) {
        this.ivTopIcon.setImageResource(R.drawable.icon_danmu_video_reply);
        this.ivVideoAvatar.loadImage(bean.getAvatar(), R.drawable.icon_avatar_default);
        // Same sex rule as the text layout, but the icon is drawn at the end of the nickname text.
        int sexIcon = bean.getSex().longValue() == 1 ? R.drawable.icon_boy : R.drawable.icon_girl;
        this.tvVideoNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexIcon, 0);
        this.tvVideoNick.setText(bean.getNickName());
        // A missing college is passed as an empty string.
        this.tvVideoUserInfo.setText(TextFormatter.formatAgeCollegeAndConstellation(bean.getAge(), bean.getCollege() != null ? bean.getCollege().name : "", bean.getConstellation()));
        if (TextUtils.equals(bean.getMiss_type(), "GEN")) {
            Analytics.trackExposure(this.context, -332L, 1);
            this.tvMeet.setBackgroundResource(R.drawable.shape_gradient_button_r50);
            this.tvMeet.setText("和TA聊聊");
        } else {
            Analytics.trackExposure(this.context, -333L, 1);
            this.tvMeet.setBackgroundResource(R.drawable.shape_feb800_r50);
            this.tvMeet.setText("超级想见");
        }
        // No player is started when the moment has no video path.
        if (!TextUtils.isEmpty(bean.getMoment().video)) {
            playVideo(bean.getMoment().video);
        }
    }

    public void showReply(DanmakuReplyBean bean) {
        // A null reply changes nothing, including awaitingNext.
        if (bean == null) {
            return;
        }
        // An arriving reply ends the in-flight request, which lets showNext fetch again.
        this.awaitingNext = false;
        this.currentReply = bean;
        // The earlier reply's player stops before this one is bound, whatever its type.
        releasePlayer();
        // The counter advances before display: with totalPages 2, the first reply shows "1/2", and
        // the second shows "2/2" and switches next to the finished label.
        this.currentPage++;
        this.tvCurrentPage.setText(this.currentPage + "/" + this.totalPages);
        if (this.currentPage >= this.totalPages) {
            this.tvNext.setText("看完啦");
        }
        // Only reply type "VIDEO" uses the video layout; any other value is shown as text.
        boolean isVideo = TextUtils.equals(bean.getReply_type(), "VIDEO");
        setVideoMode(isVideo);
        if (isVideo) {
            bindVideoReply(bean);
        } else {
            bindTextReply(bean);
        }
    }

    public final void playVideo(final String path) {
        // After 300 ms the player layout is inflated and attached to mVideoViewGroup, unless the
        // dialog was closed or another reply shown meanwhile. The found view is kept in playerView
        // so releasePlayer can stop it.
        final int page = this.currentPage;
        this.mVideoViewGroup.postDelayed(() -> {
            if (!isShowing() || page != this.currentPage) {
                return;
            }
            // Inflating with attach set to true returns mVideoViewGroup, so the player is found by
            // id inside it; if the lookup returns null, nothing plays.
            this.playerView = getLayoutInflater().inflate(R.layout.layout_play_video_view, this.mVideoViewGroup, true).findViewById(R.id.play_video_view);
            if (this.playerView != null) {
                VideoPlayerHelper.prepare(this.playerView, path, true, null);
                VideoPlayerHelper.start(this.playerView);
            }
        }, 300L);
    }

    public final void setVideoMode(boolean isVideo) {
        // The video and text view sets always take opposite values.
        int videoVisibility = isVideo ? View.VISIBLE : View.GONE;
        int textVisibility = isVideo ? View.GONE : View.VISIBLE;
        this.mVideoViewGroup.setVisibility(videoVisibility);
        this.ivVideoAvatar.setVisibility(videoVisibility);
        this.tvVideoNick.setVisibility(videoVisibility);
        this.tvVideoUserInfo.setVisibility(videoVisibility);
        this.ivAvatar.setVisibility(textVisibility);
        this.ivSex.setVisibility(textVisibility);
        this.tvNickName.setVisibility(textVisibility);
        this.tvInfo.setVisibility(textVisibility);
        this.ivLeftQuote.setVisibility(textVisibility);
        this.ivRightQuote.setVisibility(textVisibility);
        this.tvReplyContent.setVisibility(textVisibility);
        this.tvContent.setVisibility(textVisibility);
        this.tvTips.setVisibility(textVisibility);
    }

    public final void releasePlayer() {
        if (this.playerView != null) {
            // The player is stopped and released before its view is removed.
            VideoPlayerHelper.stop(this.playerView);
            VideoPlayerHelper.release(this.playerView);
            // Its layout leaves the group, so the next video's player is the only one there.
            this.mVideoViewGroup.removeAllViews();
            this.playerView = null;
        }
    }
}
