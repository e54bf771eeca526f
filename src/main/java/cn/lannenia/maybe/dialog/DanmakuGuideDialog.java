/*
 * Full-screen guide dialog for sending danmaku, with a dismiss button and a create button. Each
 * display and each button tap is reported through Analytics with fixed event ids. The create
 * button closes the dialog and then either hands off to the BarrageSendCallback or reports that
 * the daily quota from BarrageConfigManager is used up. Views are bound in onCreate, so the fields
 * are null until the dialog is first shown.
 */
package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;

import core.module.common.stats.Analytics;
import core.module.common.toast.ToastUtils;
import core.module.app.account.FeatureFlags;
import core.module.app.function.EventLogger;
import app.core.business.match.danmaku.BarrageConfigManager;
import app.core.business.match.danmaku.listener.BarrageSendCallback;

public class DanmakuGuideDialog extends Dialog {
    @BindView(R.id.iv_guide)
    public ImageView ivGuide;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_dismiss)
    public TextView tvDismiss;
    @BindView(R.id.tv_create)
    public TextView tvCreate;
    @BindView(R.id.cl_container)
    public ConstraintLayout clContainer;
    @BindView(R.id.root_view)
    public ConstraintLayout rootView;

    /**
     * The context is used for analytics and toasts. fragmentManager hosts the EventLogger prompt
     * when the quota is used up.
     */
    public Context context;
    /**
     * May be null, in which case create only closes the dialog.
     */
    public BarrageSendCallback listener;
    public FragmentManager fragmentManager;

    public DanmakuGuideDialog(Context context, BarrageSendCallback callback,FragmentManager fragmentManager) {
        super(context, R.style.no_background_dialog);

        this.context = context;
        this.fragmentManager = fragmentManager;
        listener = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_danmaku_guide);

        ButterKnife.bind(this);

        // Taps outside do not close the dialog, so the user has to pick one of the two buttons. No
        // cancelable call is made here, so the back key is left at the dialog's default.
        setCanceledOnTouchOutside(false);

        Window win = getWindow();
        if (win != null) {
            // Fills the whole screen, unlike the privacy dialog, which only wraps its height.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            win.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    @OnClick({R.id.tv_dismiss, R.id.tv_create})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_dismiss:
                // Each dismiss tap logs one event before closing.
                Analytics.trackEvent(context, -303, 1);
                dismiss();
                break;
            case R.id.tv_create:
                Analytics.trackEvent(context, -302, 1);

                // Dismisses before the branch, so the guide is gone whichever of the send dialog,
                // the toast or the prompt follows.
                dismiss();

                // Sends only while daily_rsb_times is above zero. At zero or below it reports that
                // today's quota is used up, as a toast or through EventLogger depending on
                // FeatureFlags.isVip().
                if (BarrageConfigManager.getConfig().daily_rsb_times > 0) {
                    if (listener != null) {
                        listener.showCreateDanmakuDialog();
                    }
                } else {
                    if(FeatureFlags.isVip()){
                        ToastUtils.show(context, "今日发送弹幕次数已用完，明天再来看吧");
                    }else {
                        EventLogger.show(fragmentManager,"BARRAGE_SEND_LIMIT");
                    }
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        // Logged on every show call, so reshowing the same instance counts again.
        Analytics.trackExposure(context, -301, 1);
    }
}
