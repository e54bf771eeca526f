/*
 * Shows one danmaku in a full-screen dialog and lets the user reply to it, report its author, open
 * the create-danmaku flow, or make a VIP-gated request to its author. A caller passes an entity to
 * showEntity, which opens the dialog, fills the text, uses up one of the saved daily view
 * allowance and asks the BarrageSendCallback for details. The caller later hands the result to
 * updateDetail, and onEntitySent with the same instance clears the input and closes. Button taps
 * arrive through onViewClicked, which switches on the view id; ButterKnife binds the views in
 * onCreate.
 */
package cn.lannenia.maybe.match.danmu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.DanmakuConfigBean;
import cn.lannenia.maybe.bean.DanmakuDetail;
import cn.lannenia.maybe.bean.DanmakuEntity;

import core.module.common.span.SpannableBuilder;
import core.module.common.stats.Analytics;
import core.module.common.toast.ToastUtils;
import core.module.app.account.FeatureFlags;
import core.module.app.function.EventLogger;
import app.core.business.match.danmaku.BarrageConfigManager;
import app.core.business.match.danmaku.listener.BarrageSendCallback;

public class CheckDanmakuDialog extends Dialog {
    /**
     * Receives every action that leaves this dialog; it may be null, and each use below checks for
     * that first.
     */
    public BarrageSendCallback actionListener;
    public Context context;

    @BindView(R.id.iv_avatar)
    public NetImageView ivAvatar;

    @BindView(R.id.iv_top_icon)
    public ImageView ivTopIcon;
    /**
     * Entity currently displayed, set by showEntity; reply, report and the VIP request read it,
     * and updateDetail compares ids against it.
     */
    public DanmakuEntity danmaku = null;
    /**
     * Detail for the displayed entity once updateDetail accepts one; the VIP request falls back to
     * empty strings while it is null.
     */
    public DanmakuDetail detail = null;

    @BindView(R.id.et_content)
    public EditText etContent = null;

    @BindView(R.id.tv_left_letter)
    public TextView tvLeftLetter = null;

    @BindView(R.id.tv_nick)
    public TextView tvNick = null;

    @BindView(R.id.tv_content)
    public TextView tvContent = null;

    @BindView(R.id.tv_vip_check)
    public TextView tvVipCheck = null;

    @BindView(R.id.tv_left_count)
    public TextView tvLeftCount = null;

    @BindView(R.id.iv_close)
    public ImageView ivClose = null;

    @BindView(R.id.tv_reply)
    public TextView tvReply = null;

    @BindView(R.id.tv_send)
    public TextView tvSend = null;

    @BindView(R.id.tv_report)
    public TextView tvReport = null;

    @BindView(R.id.root_view)
    public ConstraintLayout rootView = null;

    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer = null;
    /**
     * Used to show the send-limit entry when a non-VIP user has no sends left.
     */
    public FragmentManager fragmentManager = null;

    public CheckDanmakuDialog(Context context, BarrageSendCallback barrageSendCallback, FragmentManager fragmentManager) {
        super(context, R.style.no_background_dialog);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.actionListener = barrageSendCallback;
    }

    /**
     * Called from onCreate after binding; it sets a placeholder nickname until updateDetail
     * supplies the real one, and it recomputes the character counter after every edit so the
     * counter follows the input.
     */
    public final void initInputViews() {
        this.tvNick.setText("\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7");
        this.tvLeftLetter.setText(letterCountText());
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                CheckDanmakuDialog.this.tvLeftLetter.setText(CheckDanmakuDialog.this.letterCountText());
            }
        });
    }

    /**
     * Only an upper bound of 25 characters is checked: 25 characters pass, 26 fail, and an empty
     * box also passes.
     */
    public final boolean isContentValid() {
        return this.etContent.getText().toString().length() <= 25;
    }

    /**
     * Uses the current input length, so 12 typed characters give "12/25字".
     */
    public final String letterCountText() {
        return this.etContent.getText().length() + "/25字";
    }

    /**
     * Reads the stored config, decrements daily_rvb_times and saves it back before displaying it,
     * so each showEntity call uses up one view. A stored 3 is saved and shown as 2, next to the
     * unchanged daily_rrb_times, and both numbers get the same colour resource.
     */
    public final void updateRemainingCounts() {
        DanmakuConfigBean danmakuConfigBean = BarrageConfigManager.getConfig();
        danmakuConfigBean.daily_rvb_times--;
        BarrageConfigManager.saveConfig(danmakuConfigBean);
        SpannableBuilder textSpanBuilder = new SpannableBuilder();
        textSpanBuilder.append("今日还可以查看");
        textSpanBuilder.append("" + danmakuConfigBean.daily_rvb_times);
        textSpanBuilder.setForegroundColor(ContextCompat.getColor(this.context, R.color.color_1cdd7e));
        textSpanBuilder.append("条、回应");
        textSpanBuilder.append("" + danmakuConfigBean.daily_rrb_times);
        textSpanBuilder.setForegroundColor(ContextCompat.getColor(this.context, R.color.color_1cdd7e));
        textSpanBuilder.append("条弹幕");
        this.tvLeftCount.setText(textSpanBuilder.build());
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_check_danmaku);
        // Binding must come before initInputViews, which reads etContent, tvNick and tvLeftLetter;
        // the full-screen size and vertical centring are applied only when a window exists.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        initInputViews();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                Analytics.trackEvent(this.context, -275L, 1);
                dismiss();
                return;
            case R.id.tv_report:
                Analytics.trackEvent(this.context, -276L, 1);
                dismiss();
                // Dismisses before reporting; the listener receives the uid of the displayed
                // danmaku.
                if (this.actionListener != null) {
                    this.actionListener.reportDanmaku(this.danmaku.uid);
                    return;
                }
                return;
            case R.id.tv_reply:
                if (this.actionListener == null || this.danmaku == null) {
                    return;
                }
                // Unlike report and send, reply keeps the dialog open and leaves closing to
                // onEntitySent; the event is tracked whether or not the text passes the length
                // check.
                if (isContentValid()) {
                    this.actionListener.replyToDanmaku(this.danmaku, this.etContent.getText().toString());
                } else {
                    ToastUtils.show(this.context, "请完善回应信息");
                }
                Analytics.trackEvent(this.context, -272L, 1);
                return;
            case R.id.tv_send:
                Analytics.trackEvent(this.context, -274L, 1);
                dismiss();
                // The send allowance is checked after dismissing. With zero or fewer sends left,
                // VIP users get a toast and others get the BARRAGE_SEND_LIMIT entry through
                // EventLogger; otherwise the listener opens the create dialog, whose show()
                // displays the same daily_rsb_times count.
                if (BarrageConfigManager.getConfig().daily_rsb_times <= 0) {
                    if (FeatureFlags.isVip()) {
                        ToastUtils.show(this.context, "今日发送弹幕次数已用完，明天再来看吧");
                        return;
                    } else {
                        EventLogger.show(this.fragmentManager, "BARRAGE_SEND_LIMIT");
                        return;
                    }
                }
                if (this.actionListener != null) {
                    this.actionListener.showCreateDanmakuDialog();
                    return;
                }
                return;
            case R.id.tv_vip_check:
                Analytics.trackEvent(this.context, -273L, 1);
                // Non-VIP users are sent to the SUPER_WANT_SEE entry, which needs the context to
                // be a FragmentActivity for its fragment manager, and the dialog closes. VIP users
                // keep the dialog open, and the request carries the loaded detail's nickname and
                // avatar, or empty strings if no detail has arrived.
                if (!FeatureFlags.isVip()) {
                    if (this.context instanceof FragmentActivity) {
                        EventLogger.show(((FragmentActivity) this.context).getSupportFragmentManager(), "SUPER_WANT_SEE");
                    }
                    dismiss();
                    return;
                }
                if (this.actionListener == null || this.danmaku == null) {
                    return;
                }
                String nickName = this.detail != null ? this.detail.nick_name : "";
                this.actionListener.requestSuperMissMatch("dialog_view", "URG", nickName, this.detail != null ? this.detail.avatar : "", this.danmaku.uid, 0L);
                return;
            default:
                return;
        }
    }

    public void showEntity(DanmakuEntity danmakuEntity) {
        if (danmakuEntity == null) {
            return;
        }
        // show() comes first because the first call triggers onCreate, which binds the views used
        // below; clearing the input stops text typed for a previous entity from carrying over.
        show();
        this.etContent.setText("");
        this.danmaku = danmakuEntity;
        this.tvContent.setText(danmakuEntity.content);
        updateRemainingCounts();
        if (this.actionListener != null) {
            this.actionListener.fetchDanmakuDetail(danmakuEntity.id);
        }
        Analytics.trackExposure(this.context, -271L, 1);
    }

    public void updateDetail(DanmakuDetail danmakuDetail) {
        // Expects showEntity to have set danmaku; a detail whose id differs from the displayed
        // entity is dropped, so a response for an earlier entity cannot overwrite the current
        // nickname and avatar.
        if (danmakuDetail == null || danmakuDetail.id != this.danmaku.id) {
            return;
        }
        this.detail = danmakuDetail;
        this.tvNick.setText(danmakuDetail.nick_name);
        this.ivAvatar.loadImage(danmakuDetail.avatar, R.drawable.icon_avatar_default);
    }

    public void onEntitySent(DanmakuEntity danmakuEntity) {
        // Compares by reference, so only the exact instance passed to showEntity clears the input
        // and dismisses.
        if (this.danmaku == danmakuEntity) {
            this.etContent.setText("");
            dismiss();
        }
    }
}
