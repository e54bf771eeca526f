package core.lib.app.login;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.api.ApiUrls;
import app.core.base.net.request.RequestHelper;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.JsonType;
import lib.shared.app.api.SignUtils;

/** Binds a phone number to the account with the SMS code the server sent to it. */
public class BindPhoneRequest {
    private final Activity activity;

    public BindPhoneRequest(Activity activity) {
        this.activity = activity;
    }

    /** Sends phone and code; the server checks the code. Answers after host is destroyed are dropped. */
    public void bind(Activity host, String phone, String code, RequestCallback2<String> callback) {
        SignUtils.SignParams params = new SignUtils.SignParams().put("phone", phone).put("code", code);
        RequestHelper.execute((LifecycleOwner) host, HttpClient.getInstance().request(ApiUrls.BIND_PHONE,
                params.build(activity), new JsonType(String.class)), callback);
    }
}
