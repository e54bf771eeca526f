/*
 * Connects a DanmakuReplyDialog to its inflated layout. The constructor looks up every required
 * child view by id, stores it in the dialog's fields, and routes clicks on the next, meet and
 * close views to the dialog's onViewClicked. Those three clickable views are also kept here so
 * unbind can detach their listeners later. The layout must exist before construction. unbind may
 * run only once, and afterwards the dialog's view fields are all null.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

public class DanmakuReplyDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields get filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    public DanmakuReplyDialog target;
    public View tvNextView;
    public View tvMeetView;
    public View ivCloseView;

    /**
     * Each findRequiredView call throws IllegalStateException naming the quoted field when the id
     * is absent from view, so a layout that lacks one of these ids fails here rather than later
     * with a null field.
     */
    public DanmakuReplyDialog_ViewBinding(DanmakuReplyDialog target, View view) {
        this.target = target;
        target.mVideoViewGroup = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'mVideoViewGroup'", ViewGroup.class);
        // viewBg and viewZero are bound as plain View, so no type check is made for them.
        target.viewBg = Utils.findRequiredView(view, R.id.view_bg, "field 'viewBg'");
        target.ivTopIcon = Utils.findRequiredViewAsType(view, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", NetImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvCurrentPage = Utils.findRequiredViewAsType(view, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
        target.tvReplyContent = Utils.findRequiredViewAsType(view, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // Clickable views are first looked up as View, then castView checks the type for the
        // field. The uncast reference is kept in tvNextView so unbind can remove its listener.
        View view1 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view1, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.tvNextView = view1;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
        // does not call onViewClicked twice. The dialog tells the buttons apart by the clicked
        // view's id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as tvNext. tvMeet and ivClose share the single onViewClicked handler.
        View view2 = Utils.findRequiredView(view, R.id.tv_meet, "field 'tvMeet' and method 'onViewClicked'");
        target.tvMeet = Utils.castView(view2, R.id.tv_meet, "field 'tvMeet'", TextView.class);
        this.tvMeetView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewZero = Utils.findRequiredView(view, R.id.view_zero, "field 'viewZero'");
        View view3 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view3, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clContainer = Utils.findRequiredViewAsType(view, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
        target.ivVideoAvatar = Utils.findRequiredViewAsType(view, R.id.iv_video_avatar, "field 'ivVideoAvatar'", NetImageView.class);
        target.tvVideoNick = Utils.findRequiredViewAsType(view, R.id.tv_video_nick, "field 'tvVideoNick'", TextView.class);
        target.tvVideoUserInfo = Utils.findRequiredViewAsType(view, R.id.tv_video_user_info, "field 'tvVideoUserInfo'", TextView.class);
        target.ivLeftQuote = Utils.findRequiredViewAsType(view, R.id.iv_left_quote, "field 'ivLeftQuote'", ImageView.class);
        target.ivRightQuote = Utils.findRequiredViewAsType(view, R.id.iv_right_quote, "field 'ivRightQuote'", ImageView.class);
    }

    @Override
    public void unbind() {
        DanmakuReplyDialog target = this.target;
        // A second unbind call lands here and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVideoViewGroup = null;
            target.viewBg = null;
            target.ivTopIcon = null;
            target.ivAvatar = null;
            target.ivSex = null;
            target.tvNickName = null;
            target.tvInfo = null;
            target.tvCurrentPage = null;
            target.tvReplyContent = null;
            target.tvContent = null;
            target.tvTips = null;
            target.tvNext = null;
            target.tvMeet = null;
            target.viewZero = null;
            target.ivClose = null;
            target.clContainer = null;
            target.rootView = null;
            target.ivVideoAvatar = null;
            target.tvVideoNick = null;
            target.tvVideoUserInfo = null;
            target.ivLeftQuote = null;
            target.ivRightQuote = null;
            this.tvNextView.setOnClickListener(null);
            this.tvNextView = null;
            this.tvMeetView.setOnClickListener(null);
            this.tvMeetView = null;
            this.ivCloseView.setOnClickListener(null);
            this.ivCloseView = null;
        }
    }
}
