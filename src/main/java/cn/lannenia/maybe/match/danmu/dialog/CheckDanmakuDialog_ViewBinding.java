/*
 * Wires the CheckDanmakuDialog layout into the dialog's fields, connects five of those views to
 * its onViewClicked handler, and undoes both on unbind. The constructor looks up each view by id
 * and fails fast if one is missing or of the wrong type. The five clickable views (VIP check,
 * reply, send, close and report) are also kept here so that unbind can detach their listeners.
 * These are the same five ids that onViewClicked switches on.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

public class CheckDanmakuDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    public CheckDanmakuDialog target;
    /**
     * This field and the four below are read only in unbind, where their click listeners are
     * removed; the dialog's own fields are nulled separately.
     */
    public View viewVipCheck;
    public View viewReply;
    public View viewSend;
    public View viewClose;
    public View viewReport;

    public CheckDanmakuDialog_ViewBinding(CheckDanmakuDialog checkDanmakuDialog, View view) {
        this.target = checkDanmakuDialog;
        checkDanmakuDialog.ivTopIcon = Utils.findRequiredViewAsType(view, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
        checkDanmakuDialog.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", NetImageView.class);
        checkDanmakuDialog.tvNick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        checkDanmakuDialog.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        checkDanmakuDialog.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        checkDanmakuDialog.tvLeftLetter = Utils.findRequiredViewAsType(view, R.id.tv_left_letter, "field 'tvLeftLetter'", TextView.class);
        // Clickable views are fetched with findRequiredView and then castView, so the failure
        // message names both the field and the handler method; castView throws if the found view
        // is not the requested class.
        View view1 = Utils.findRequiredView(view, R.id.tv_vip_check, "field 'tvVipCheck' and method 'onViewClicked'");
        checkDanmakuDialog.tvVipCheck = Utils.castView(view1, R.id.tv_vip_check, "field 'tvVipCheck'", TextView.class);
        this.viewVipCheck = view1;
        // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so
        // a fast double tap on reply or send does not run onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // The clicked view is passed through so that onViewClicked can tell the buttons
                // apart by id.
                checkDanmakuDialog.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
        checkDanmakuDialog.tvReply = Utils.castView(view2, R.id.tv_reply, "field 'tvReply'", TextView.class);
        this.viewReply = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                checkDanmakuDialog.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        checkDanmakuDialog.tvSend = Utils.castView(view3, R.id.tv_send, "field 'tvSend'", TextView.class);
        this.viewSend = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                checkDanmakuDialog.onViewClicked(v);
            }
        });
        // Views that are not clickable need only the typed lookup, and they get no listener or
        // saved reference.
        checkDanmakuDialog.clContainer = Utils.findRequiredViewAsType(view, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        checkDanmakuDialog.tvLeftCount = Utils.findRequiredViewAsType(view, R.id.tv_left_count, "field 'tvLeftCount'", TextView.class);
        View view4 = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        checkDanmakuDialog.ivClose = Utils.castView(view4, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.viewClose = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                checkDanmakuDialog.onViewClicked(v);
            }
        });
        checkDanmakuDialog.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
        View view5 = Utils.findRequiredView(view, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        checkDanmakuDialog.tvReport = Utils.castView(view5, R.id.tv_report, "field 'tvReport'", TextView.class);
        this.viewReport = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                checkDanmakuDialog.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Clearing target first marks the binding as used up, and the fourteen dialog fields set
        // in the constructor are nulled to match.
        CheckDanmakuDialog checkDanmakuDialog = this.target;
        if (checkDanmakuDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        checkDanmakuDialog.ivTopIcon = null;
        checkDanmakuDialog.ivAvatar = null;
        checkDanmakuDialog.tvNick = null;
        checkDanmakuDialog.tvContent = null;
        checkDanmakuDialog.etContent = null;
        checkDanmakuDialog.tvLeftLetter = null;
        checkDanmakuDialog.tvVipCheck = null;
        checkDanmakuDialog.tvReply = null;
        checkDanmakuDialog.tvSend = null;
        checkDanmakuDialog.clContainer = null;
        checkDanmakuDialog.tvLeftCount = null;
        checkDanmakuDialog.ivClose = null;
        checkDanmakuDialog.rootView = null;
        checkDanmakuDialog.tvReport = null;
        // Removing the listeners drops the anonymous listener objects, which hold the dialog
        // through the captured constructor parameter; the saved views are then released.
        this.viewVipCheck.setOnClickListener(null);
        this.viewVipCheck = null;
        this.viewReply.setOnClickListener(null);
        this.viewReply = null;
        this.viewSend.setOnClickListener(null);
        this.viewSend = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.viewReport.setOnClickListener(null);
        this.viewReport = null;
    }
}
