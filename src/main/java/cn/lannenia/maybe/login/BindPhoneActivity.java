/*
 * Lets a user bind a phone number by checking it, asking the server for an SMS code, and then
 * submitting the number and code together. onCreate inflates the view binding, adds text watchers
 * that call updateAlpha, and sends every click to onClick. The tv_code branch sends the SMS
 * request, and on success startCountDown locks the code button for sixty seconds. The tv_bind
 * branch shows loadingView and calls BindPhoneRequest; on success it saves the phone and finishes.
 * The binding and countDownTimer fields are shared by all these callbacks, so binding must be set
 * in onCreate before any listener can fire.
 */
package cn.lannenia.maybe.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import core.module.app.account.FeatureFlags;
import lib.shared.app.api.SignUtils;
import app.api.ApiUrls;
import core.lib.app.databinding.BindPhoneBinding;
import core.lib.app.login.BindPhoneRequest;
import core.lib.app.login.LoginHelper;
import app.router.ArouterNavigator;
import app.core.base.net.request.RequestHelper;
import core.lib.common.PhoneUtils;
import core.lib.common.UiUtils;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.JsonType;
import common.net.error.ApiError;
import core.module.common.stats.Analytics;
import app.core.common.stat.StatisticsUtils;
import core.module.common.toast.ToastUtils;

import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.maybe.MainApplication;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import org.json.JSONObject;

@Route(path = "/login/bind_phone")
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and read by every listener and callback below, so none of them may run
     * before onCreate has assigned it.
     */
    public BindPhoneBinding binding;
    /**
     * Created lazily by startCountDown and reused for later sends; onDestroy cancels it and sets
     * it back to null.
     */
    public CountDownTimer countDownTimer;

    public final void showToast(String message) {
        ToastUtils.show(MainApplication.getAppContext(), message, Gravity.CENTER);
    }

    /**
     * Greys out the bind button, with alpha 0.2, while either trimmed field is empty, and shows it
     * fully, with alpha 1.0, once both have text. For example, a phone of "  " trims to empty and
     * gives 0.2. Only the look changes: the button stays clickable, so onClick repeats the same
     * checks.
     */
    public final void updateAlpha() {
        this.binding.tvBind.setAlpha((TextUtils.isEmpty(this.binding.etPhone.getText().toString().trim()) || TextUtils.isEmpty(this.binding.etCode.getText().toString().trim())) ? 0.2f : 1.0f);
    }

    /**
     * Runs a 60000 ms countdown that ticks every 1000 ms on the code button. Each tick shows whole
     * seconds left; for example, 59500 ms divided by 1000 gives 59. When it finishes, the button's
     * text and enabled state return to normal.
     */
    public final void startCountDown() {
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onFinish() {
                    binding.tvCode.setText(R.string.get_verify_code);
                    binding.tvCode.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setText(BindPhoneActivity.this.getString(R.string.second_holder_again, millisUntilFinished / 1000L));
                }
            };
        }
        // Cancelling before start makes a repeated send restart the full sixty seconds rather than
        // run a second timer.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer write to the binding's views after the screen is
        // gone; clearing the field lets a later startCountDown build a new timer.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public JSONObject getStatisticsJson() {
        return StatisticsUtils.buildJSONObject(-32L, 10);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first for every click, including the back and skip buttons.
        UiUtils.hideKeyboard(this.binding.etPhone);
        switch (view.getId()) {
            case R.id.btn_back:
                // On a fresh login the back button goes to the main route instead of just closing,
                // the same target the skip button uses.
                if (FeatureFlags.isFreshLogin()) {
                    ArouterNavigator.navigate("/main/main", null);
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.tv_bind:
                final String phone = this.binding.etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                    return;
                } else if (!PhoneUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                } else {
                    final String verifyCode = this.binding.etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(verifyCode)) {
                        showToast("请输入验证码");
                        return;
                    } else if (this.binding.loadingView.getVisibility() != View.VISIBLE) {
                        Analytics.trackEvent(this.mActivity, -320L, 10);
                        this.binding.loadingView.show();
                        new BindPhoneRequest(this.mActivity).bind(this, phone, verifyCode, new RequestCallback2<String>() {
                            @Override
                            public void onError(ApiError error) {
                                // CountDownTimer.cancel does not call onFinish, so the code
                                // button's text and enabled state are reset here by hand before
                                // the timer is stopped. The code field is also cleared so the user
                                // must request and enter a new code.
                                binding.loadingView.hide();
                                // A null error falls back to the generic server error string.
                                showToast(error == null ? getString(R.string.server_error) : error.getMessage());
                                binding.etCode.setText("");
                                binding.tvCode.setText(R.string.get_verify_code);
                                binding.tvCode.setEnabled(true);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                showToast("绑定成功");
                                binding.loadingView.hide();
                                Analytics.trackEvent(BindPhoneActivity.this.mActivity, "bind_suc", -322L, 10, 1, "", "");
                                // The phone is saved before LoginHelper is told about the binding
                                // and before finish closes this screen.
                                FeatureFlags.savePhone(phone);
                                LoginHelper.onPhoneBound(BindPhoneActivity.this.mActivity);
                                finish();
                            }
                        });
                        return;
                    } else {
                        return;
                    }
                }
            case R.id.tv_code:
                Analytics.trackEvent(this, -323L, 10);
                // The phone field is checked again here, with the same empty and format tests as
                // the bind branch, before any SMS request is built.
                String targetPhone = this.binding.etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(targetPhone)) {
                    showToast("手机号码不能为空");
                    return;
                } else if (!PhoneUtils.isPhoneNumber(targetPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                } else {
                    SignUtils.SignParams smsParams = new SignUtils.SignParams();
                    smsParams.put("phone", targetPhone);
                    smsParams.put("type", "sms");
                    // The request is signed through SignParams with the phone and the type "sms",
                    // and its response is read as a String. The countdown starts only in
                    // onSuccess, so a failed send leaves the button free for another try.
                    new RequestHelper(this, this).execute(HttpClient.getInstance().request(ApiUrls.SEND_VERIFY_CODE, smsParams.build(this), new JsonType(String.class)), new RequestCallback2<String>() {
                        @Override
                        public void onError(ApiError error) {
                            if (error == null) {
                                showToast("获取失败: 请重新获取");
                                return;
                            }
                            showToast("获取失败: " + error.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            showToast("验证码已发送");
                            startCountDown();
                        }
                    });
                    return;
                }
            case R.id.tv_right_title:
                ArouterNavigator.navigate("/main/main", null);
                Analytics.trackEvent(this.mActivity, -331L, 10);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = BindPhoneBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.titleBar.tvTitle.setText("绑定手机号");
        ArrayList<String> highlights = new ArrayList<>();
        // Holds the substring "10", which also appears in the tip text passed to
        // buildHighlightText below with the color resource.
        highlights.add("10");
        // The tip icon and the currency name in the text both follow FeatureFlags, so the coin or
        // diamond icon matches the wording.
        if (FeatureFlags.isCoinMode()) {
            this.binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_gold, 0, 0, 0);
        } else {
            this.binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_diamond, 0, 0, 0);
        }
        this.binding.tvTip.setText(UiUtils.buildHighlightText(this, "新用户绑定手机号得最高价值10元的" + FeatureFlags.getCurrencyName(), highlights, R.color.color_ff4a5e));
        this.binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                updateAlpha();
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
        this.binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                updateAlpha();
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
        // The skip button is only shown after the 3000 ms delay on a fresh login; its exposure is
        // logged when it appears, not when the screen opens.
        if (FeatureFlags.isFreshLogin()) {
            // Show the skip button after a short delay
            this.binding.titleBar.tvRightTitle.postDelayed(() -> {
                binding.titleBar.tvRightTitle.setVisibility(View.VISIBLE);
                binding.titleBar.tvRightTitle.setText("跳过");
                Analytics.trackExposure(mActivity, -331L, 10);
            }, 3000);
        }
        // All four click targets share this activity as their listener, so onClick tells them
        // apart by view id.
        this.binding.titleBar.tvRightTitle.setOnClickListener(this);
        this.binding.titleBar.btnBack.setOnClickListener(this);
        this.binding.tvCode.setOnClickListener(this);
        this.binding.tvBind.setOnClickListener(this);
        Analytics.trackExposure(this.mActivity, -320L, 10);
    }
}
