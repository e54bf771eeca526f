/*
 * Wraps the match server's endpoints, one method each: every method builds a fresh parameter map
 * and hands it, with a path and a result class, to the shared HttpClient. Methods that return data
 * send their callback through the RequestHelper built once in the constructor, while cancelMatch,
 * updateState and finishMatch pass a null callback. finishMatch reads the match id from the
 * AVChatStateManager singleton, so it must run before that singleton's extra message is cleared.
 */
package core.module.app.call;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import app.core.base.net.request.RequestHelper;
import cn.lannenia.maybe.bean.AddFriendResult;
import cn.lannenia.maybe.bean.MatchLiveInfo;
import cn.lannenia.maybe.bean.MatchPreviewBean;
import cn.lannenia.maybe.bean.MatchResultWrapper;
import cn.lannenia.maybe.bean.UpgradeVideoResult;
import common.net.client.HttpClient;
import core.module.app.call.state.AVChatStateManager;
import core.module.common.net.callback.ApiCallback;

/**
 * The match service's calls for one match screen: request, cancel, state and finish of a match, its preview, the
 * partner's live info, add-friend and the heart upgrade. Answers that arrive after the host is destroyed are dropped.
 */
public class MatchRequester {
    private final RequestHelper helper;

    public MatchRequester(Context context, Object host) {
        // The helper gets a lifecycle only when host implements LifecycleOwner, such as an
        // AndroidX activity or fragment; any other host, or null, gives a helper with a null
        // owner.
        helper = new RequestHelper(context, host instanceof LifecycleOwner ? (LifecycleOwner) host : null);
    }

    public void requestMatch(Context context, ApiCallback<MatchResultWrapper> callback) {
        // Uses requestWhole rather than request, the only method here that does.
        HttpClient.getInstance().requestWhole("/match/request", new HashMap<>(), MatchResultWrapper.class, helper.guard(callback));
    }

    public void cancelMatch(Context context) {
        HttpClient.getInstance().request("/match/cancel", new HashMap<>(), Object.class, null);
    }

    /** Tells the server whether this user is waiting in the match queue. */
    public void updateState(Context context, boolean remote) {
        Map<String, Object> params = new HashMap<>();
        params.put("remote", remote);
        HttpClient.getInstance().request("/match/state", params, Object.class, null);
    }

    /** Ends the current match (the extra message's matchId) on the server. */
    public void finishMatch(Context context, boolean noAnswer) {
        // With no extra message there is no match id, so nothing is sent; after
        // AVChatStateManager.reset() this call does nothing.
        if (AVChatStateManager.getInstance().getExtraMessage() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", AVChatStateManager.getInstance().getExtraMessage().matchId);
        params.put("no_answer", noAnswer);
        HttpClient.getInstance().request("/match/finish", params, Object.class, null);
    }

    public void getMatchPreview(Context context, ApiCallback<MatchPreviewBean> callback) {
        HttpClient.getInstance().request("/match/preview", new HashMap<>(), MatchPreviewBean.class, helper.guard(callback));
    }

    public void getMatchLiveInfo(Context context, long uid, ApiCallback<MatchLiveInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.getInstance().request("/match/live_info", params, MatchLiveInfo.class, helper.guard(callback));
    }

    public void requestAddFriend(Context context, int matchId, long uid, ApiCallback<AddFriendResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("uid", uid);
        HttpClient.getInstance().request("/match/add_friend", params, AddFriendResult.class, helper.guard(callback));
    }

    /**
     * heartCount is sent as given; no range check is made before the request.
     */
    public void upgradeVideo(Context context, int heartCount, long uid, ApiCallback<UpgradeVideoResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("heart_count", heartCount);
        params.put("uid", uid);
        HttpClient.getInstance().request("/match/upgrade_video", params, UpgradeVideoResult.class, helper.guard(callback));
    }
}
