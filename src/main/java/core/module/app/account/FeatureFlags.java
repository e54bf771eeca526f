package core.module.app.account;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import com.google.gson.Gson;

import cn.lannenia.maybe.MainApplication;
import cn.lannenia.maybe.bean.UserCollegeInfo;
import cn.lannenia.maybe.bean.UserInfo;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;

/**
 * The signed-in user's session: who the user is and what the account may do, as the server last reported it.
 * refresh() asks the server again and keeps the answer.
 */
public class FeatureFlags {
    public static class Session {
        public long uid;
        public int gender = -1;
        public int vip;
        public int school_auth_status = -1;
        public int match_limit;
        public UserCollegeInfo college;
        public java.util.List<cn.lannenia.maybe.bean.LiveVideo> moments;
        public int inner_push_switch_status;
        public int notice_sound_switch_status;
        public String avatar_dress;
        public String income_animation;
        public Object income_bg;
        public int trend_fee;
        public String nick_name;
        public String avatar;
        public int coin_mode;
        public int wealth_level;
        public ImAccount im_account;
    }

    /** The user's IM account. */
    public static class ImAccount {
        public String accid;
    }

    private static UserInfo userInfo;
    private static String userInfoJson;

    private static SharedPreferences prefs() {
        return MainApplication.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static void refresh(ApiCallback<Session> callback) {
        HttpClient.getInstance().request("/user/info", new HashMap<>(), Session.class, new ApiCallback<Session>() {
            @Override
            public void onSuccess(Session session) {
                prefs().edit().putLong("uid", session.uid).putInt("gender", session.gender)
                        .putBoolean("vip", session.vip == 1).putInt("school_auth_status", session.school_auth_status)
                        .putBoolean("match_limit", session.match_limit == 1)
                        .putBoolean("trend_fee", session.trend_fee == 1)
                        .putString("user_info", new Gson().toJson(session)).apply();
                userInfo = null;
                if (callback != null) callback.onSuccess(session);
            }

            @Override
            public void onError(core.module.common.net.exception.ApiException e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    public static long getUid() {
        return prefs().getLong("uid", 0L);
    }

    /** 1 a man, 2 a woman, -1 not given yet. */
    public static int getGender() {
        return prefs().getInt("gender", -1);
    }

    public static boolean isVip() {
        return prefs().getBoolean("vip", false);
    }

    /** Whether the user's school verification has passed (status 2). */
    public static boolean hasSchoolAuth() {
        return prefs().getInt("school_auth_status", -1) == 2;
    }

    public static boolean isMatchLimitEnabled() {
        return prefs().getBoolean("match_limit", false);
    }

    /** The school verification status: 0 or -1 not done or refused, 1 under review, 2 passed. */
    public static int getAuthStatus() {
        return prefs().getInt("school_auth_status", -1);
    }

    /**
     * The user as the server last described them (uid, sex, college, video moments, notice switches, decorations), or
     * null before the first refresh. The same object until the next refresh, so a change written to it is kept.
     */
    public static UserInfo getUserInfo() {
        String json = prefs().getString("user_info", null);
        if (json == null) {
            return null;
        }
        if (userInfo == null || !json.equals(userInfoJson)) {
            userInfo = new Gson().fromJson(json, UserInfo.class);
            userInfo.sex = getGender();
            userInfoJson = json;
        }
        return userInfo;
    }

    /** Whether notifications play the notice sound (on until the server says otherwise). */
    public static boolean isNoticeSoundOpen() {
        UserInfo info = getUserInfo();
        return info == null || info.notice_sound_switch_status == 1;
    }

    /** Whether in-app pushes are shown (on until the server says otherwise). */
    public static boolean isInnerPushOpen() {
        UserInfo info = getUserInfo();
        return info == null || info.inner_push_switch_status == 1;
    }

    /** Whether the paid-trend (fee) switch is on for the user, as the server last said; off until it says so. */
    public static boolean isEnabled() {
        return prefs().getBoolean("trend_fee", false);
    }

    /** The user's avatar URL as the server last reported it, or null before the first refresh. */
    public static String getAvatar() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.avatar;
    }

    /** The user's nick name as the server last reported it, or null before the first refresh. */
    public static String getNickname() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.nick_name;
    }

    /** The user's gender as 0 a woman, 1 a man (or not given): the form the onboarding and card pages compare. */
    public static int gender() {
        return getGender() == 2 ? 0 : 1;
    }

    /** Whether the user has just signed up in this login (the login flow sets it); such a user has no page behind. */
    public static boolean isFreshLogin() {
        return prefs().getBoolean("fresh_login", false);
    }

    /** Keeps the phone number the server has bound to the account. */
    public static void savePhone(String phone) {
        prefs().edit().putString("phone", phone).apply();
    }

    /** Whether the account's currency is coins (else diamonds), as the server last reported it. */
    public static boolean isCoinMode() {
        String json = prefs().getString("user_info", null);
        return json != null && new Gson().fromJson(json, Session.class).coin_mode == 1;
    }

    /** The name of the account's currency: coins or diamonds. */
    public static String getCurrencyName() {
        return isCoinMode() ? "金币" : "钻石";
    }

    /** The user's IM account id, or null before the first refresh. */
    public static String getAccid() {
        UserInfo info = getUserInfo();
        return info == null || info.im_account == null ? null : info.im_account.accid;
    }

    /** The avatar decoration the user wears, or null before the first refresh. */
    public static String getAvatarDress() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.avatar_dress;
    }

    /** The user's wealth level as the server last reported it (0 before the first refresh). */
    public static int getWealthLevel() {
        String json = prefs().getString("user_info", null);
        return json == null ? 0 : new Gson().fromJson(json, Session.class).wealth_level;
    }
}
