/*
 * Publishes a trend. The PostBody is turned into a map by a Gson round trip and posted to the
 * trend publish endpoint. The returned TrendBean or error reaches the caller's callback only while
 * the activity is still alive.
 */
package app.core.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import app.api.ApiUrls;
import cn.lannenia.maybe.bean.PostBody;
import cn.lannenia.maybe.bean.TrendBean;
import cn.lannenia.maybe.trend.TrendPostActivity;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;

/** The trend post screen's server side: publishes a trend and hands back the stored trend. */
public class TrendPostPresenter {
    private final TrendPostActivity activity;

    public TrendPostPresenter(TrendPostActivity activity) {
        this.activity = activity;
    }

    public void publishTrend(Context context, PostBody body, ApiCallback<TrendBean> callback) {
        // Numbers stay whole (uid, fee) in the body map.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        // Serialising and then parsing back gives a key-value body; with LONG_OR_DOUBLE, a uid of
        // 123 comes back as Long 123 rather than Double 123.0.
        Map<String, Object> params = gson.fromJson(gson.toJson(body), new TypeToken<Map<String, Object>>() {}.getType());
        HttpClient.getInstance().request(ApiUrls.TREND_PUBLISH, params, TrendBean.class, new ApiCallback<TrendBean>() {
            @Override
            public void onSuccess(TrendBean data) {
                // Once the activity is destroyed, neither the result nor the error reaches the
                // callback.
                if (!activity.isDestroyed()) callback.onSuccess(data);
            }

            @Override
            public void onError(core.module.common.net.exception.ApiException e) {
                if (!activity.isDestroyed()) callback.onError(e);
            }
        });
    }
}
