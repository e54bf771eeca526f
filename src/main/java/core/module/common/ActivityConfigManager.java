package core.module.common;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.lannenia.common.bean.InitActivityBean;
import cn.lannenia.common.bean.InitInfoBean;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/**
 * The app's init config from the server ("/config/init"), kept in the preferences. The getters read the kept copy;
 * refresh() asks the server again, and a getter that finds no copy starts a refresh itself.
 */
public class ActivityConfigManager {
    private static final String KEY = "init_info";
    private static final Gson GSON = new Gson();

    public static void refresh(ApiCallback<InitInfoBean> callback) {
        HttpClient.getInstance().request("/config/init", new HashMap<>(), InitInfoBean.class, new ApiCallback<InitInfoBean>() {
            @Override
            public void onSuccess(InitInfoBean info) {
                PrefsUtil.putString(KEY, GSON.toJson(info));
                if (callback != null) callback.onSuccess(info);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    public static InitInfoBean getInitInfo() {
        String json = PrefsUtil.getString(KEY);
        if (android.text.TextUtils.isEmpty(json)) {
            refresh(null);
            return null;
        }
        return GSON.fromJson(json, InitInfoBean.class);
    }

    public static InitActivityBean getInitActivity() {
        InitInfoBean info = getInitInfo();
        return info != null ? info.activity : null;
    }

    public static List<InitInfoBean.BarrageType> getBarrageTypes() {
        InitInfoBean info = getInitInfo();
        return info != null && info.barrage_types != null ? info.barrage_types : new ArrayList<>();
    }

    /** How long a match call runs before the partner can be added as a friend, in ms. */
    public static long getAddFriendDelay() {
        InitInfoBean info = getInitInfo();
        return (info == null ? 30 : info.add_friend_delay) * 1000L;
    }

    /** The period of the heart upgrade, in ms. */
    public static long getUpgradeInterval() {
        InitInfoBean info = getInitInfo();
        return (info == null || info.upgrade_interval <= 0 ? 10 : info.upgrade_interval) * 1000L;
    }

    public static int getSafeTipsMaxCount() {
        InitInfoBean info = getInitInfo();
        return info == null || info.safe_tips == null ? 0 : info.safe_tips.limit;
    }

    public static List<InitInfoBean.AmbiguityChangeBean> getAmbiguityChanges() {
        InitInfoBean info = getInitInfo();
        return info == null ? null : info.ambiguity_changes;
    }
}
