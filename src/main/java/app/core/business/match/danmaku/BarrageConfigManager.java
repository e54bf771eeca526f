package app.core.business.match.danmaku;

import com.google.gson.Gson;

import cn.lannenia.maybe.bean.DanmakuConfigBean;
import core.module.app.account.FeatureFlags;
import core.module.common.PrefsUtil;

/**
 * The signed-in user's daily danmaku quotas as the server last reported them (views, replies, sends, super misses),
 * kept per user in the app's preferences; the dialogs spend views locally between two reports.
 */
public class BarrageConfigManager {
    private static final Gson GSON = new Gson();

    private static String key() {
        return "danmaku_user_stat_" + FeatureFlags.getUid();
    }

    /** The stored quotas; all zero before the server has reported any. */
    public static DanmakuConfigBean getConfig() {
        String json = PrefsUtil.getString(key());
        DanmakuConfigBean config = android.text.TextUtils.isEmpty(json) ? null : GSON.fromJson(json, DanmakuConfigBean.class);
        return config != null ? config : new DanmakuConfigBean(0, 0, 0, 0, FeatureFlags.getUid());
    }

    /** Keeps the quotas given; null (an answer without them) keeps the stored ones. */
    public static void saveConfig(DanmakuConfigBean config) {
        if (config != null) {
            PrefsUtil.putString(key(), GSON.toJson(config));
        }
    }
}
