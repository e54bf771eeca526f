package core.module.common;

import java.util.HashMap;
import java.util.List;

import cn.lannenia.common.bean.InitInfoBean;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/**
 * The start-up configuration from the backend's "/config/init", cached after the first answer. A getter called
 * before the answer has arrived starts the request and gives the default.
 */
public class ActivityConfigManager {
    private static InitInfoBean initInfo;
    private static boolean loading;

    public static InitInfoBean getInitInfo() {
        if (initInfo == null && !loading) {
            loading = true;
            HttpClient.getInstance().request("/config/init", new HashMap<>(), InitInfoBean.class,
                    new ApiCallback<InitInfoBean>() {
                        @Override
                        public void onSuccess(InitInfoBean data) {
                            initInfo = data;
                            loading = false;
                        }

                        @Override
                        public void onError(ApiException e) {
                            loading = false;
                        }
                    });
        }
        return initInfo;
    }

    /** In milliseconds; 30 s until the configuration has arrived. */
    public static long getAddFriendDelay() {
        InitInfoBean info = getInitInfo();
        return (info == null ? 30 : info.add_friend_delay) * 1000L;
    }

    /** In milliseconds; 10 s until the configuration has arrived. */
    public static long getUpgradeInterval() {
        InitInfoBean info = getInitInfo();
        return (info == null || info.upgrade_interval <= 0 ? 10 : info.upgrade_interval) * 1000L;
    }

    /** How many calls show the safety tips; 0 until the configuration has arrived. */
    public static int getSafeTipsMaxCount() {
        InitInfoBean info = getInitInfo();
        return info == null || info.safe_tips == null ? 0 : info.safe_tips.limit;
    }

    public static List<InitInfoBean.AmbiguityChangeBean> getAmbiguityChanges() {
        InitInfoBean info = getInitInfo();
        return info == null ? null : info.ambiguity_changes;
    }
}
