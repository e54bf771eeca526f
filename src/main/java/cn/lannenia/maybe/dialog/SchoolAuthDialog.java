/*
 * Shows a centred, full-width prompt for school verification that is not dismissed by touching
 * outside it. The auth button's action depends on FeatureFlags.getAuthStatus(). Statuses 0 and -1
 * open SchoolAuthActivity in non-ignore mode, status 1 shows an under-review toast, and any other
 * status does nothing extra. The dialog is dismissed in every case, and the close icon only
 * dismisses.
 */
package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.maybe.login.SchoolAuthActivity;

import core.module.common.toast.ToastUtils;
import core.module.app.account.FeatureFlags;

/**
 * 学校认证弹窗
 */

public class SchoolAuthDialog extends Dialog{
    public SchoolAuthDialog(Context context) {
        super(context, R.style.no_background_dialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_school_auth);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        final Window window = getWindow();
        // getWindow may return null, and then the default window size and gravity are left in
        // place.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_auth})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_auth:

                if (FeatureFlags.getAuthStatus() == 0
                        || FeatureFlags.getAuthStatus() == -1) {
                    SchoolAuthActivity.launch(getContext(), false);
                } else if( FeatureFlags.getAuthStatus() == 1) {
                    ToastUtils.show(getContext(), "您上传的学校认证正在审核中，请耐心等待");
                }

                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

}
