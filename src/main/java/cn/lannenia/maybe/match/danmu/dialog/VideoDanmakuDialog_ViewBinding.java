/*
 * Connects a VideoDanmakuDialog to its layout. The constructor fills the dialog's video container,
 * avatar, nickname, info and count fields, and routes clicks on the report, super-miss, miss and
 * close views to onViewClicked. Those four clickable views are held only here, since the dialog
 * has no fields for them, so that unbind can remove their listeners. unbind may run once, and
 * afterwards the dialog's bound fields are null.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

public class VideoDanmakuDialog_ViewBinding implements Unbinder {
    public VideoDanmakuDialog target;
    public View tvReportView;
    public View tvSuperMissView;
    public View tvMissView;
    public View ivCloseView;

    public VideoDanmakuDialog_ViewBinding(VideoDanmakuDialog target, View view) {
        this.target = target;
        // findRequiredView throws IllegalStateException with the quoted description if an id is
        // missing from the layout, so a broken layout fails at construction.
        target.mVideoViewGroup = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'mVideoViewGroup'", ViewGroup.class);
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", NetImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvLeftCount = Utils.findRequiredViewAsType(view, R.id.tv_left_count, "field 'tvLeftCount'", TextView.class);
        // The binding is method-only: the view is not stored on the dialog, only here for unbind.
        View view1 = Utils.findRequiredView(view, R.id.tv_report, "method 'onViewClicked'");
        this.tvReportView = view1;
        // The debounced listener ignores rapid repeat taps. onViewClicked switches on the clicked
        // view's id, so all four buttons share one handler.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tv_super_miss, "method 'onViewClicked'");
        this.tvSuperMissView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_miss, "method 'onViewClicked'");
        this.tvMissView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        this.ivCloseView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDanmakuDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVideoViewGroup = null;
            target.ivAvatar = null;
            target.tvNick = null;
            target.tvInfo = null;
            target.tvLeftCount = null;
            this.tvReportView.setOnClickListener(null);
            this.tvReportView = null;
            this.tvSuperMissView.setOnClickListener(null);
            this.tvSuperMissView = null;
            this.tvMissView.setOnClickListener(null);
            this.tvMissView = null;
            this.ivCloseView.setOnClickListener(null);
            this.ivCloseView = null;
        }
    }
}
