package app.core.business.match.danmaku;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import cn.lannenia.maybe.bean.DanmakuConfigBean;
import cn.lannenia.maybe.bean.DanmakuCreateWrapper;
import cn.lannenia.maybe.bean.DanmakuDetail;
import cn.lannenia.maybe.bean.DanmakuEntity;
import cn.lannenia.maybe.bean.DanmakuListWrapper;
import cn.lannenia.maybe.bean.DanmakuReplyInfo;
import cn.lannenia.maybe.bean.DanmakuSuperMissWrapper;
import cn.lannenia.maybe.bean.MatchResultBean;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/**
 * The danmaku calls to the server: the list to scroll, a danmaku's detail, replies to my danmaku, reply, create, the
 * pending danmaku match and the (super) miss request. Answers reach the callback only while the host that made the
 * repository is not destroyed. Create, reply and miss hand over the whole answer (status, desc, data), since their
 * callers act on the status.
 */
public class DanmakuRepository {
    private final LifecycleOwner host;

    /** The list answer also carries the user's daily quotas, which are kept in BarrageConfigManager. */
    private static class ListAnswer extends DanmakuListWrapper {
        DanmakuConfigBean user_stat;
    }

    public DanmakuRepository(Context context, LifecycleOwner host) {
        this.host = host;
    }

    public void fetchMatchResult(Context context, ApiCallback<MatchResultBean> callback) {
        call("/danmaku/match_result", new HashMap<>(), MatchResultBean.class, false, callback);
    }

    public void fetchDanmakuList(Context context, ApiCallback<DanmakuListWrapper> callback) {
        call("/danmaku/list", new HashMap<>(), ListAnswer.class, false, new ApiCallback<ListAnswer>() {
            @Override
            public void onSuccess(ListAnswer answer) {
                if (answer != null) BarrageConfigManager.saveConfig(answer.user_stat);
                callback.onSuccess(answer);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /** show: the reply dialog wants the next unread reply (and marks it read); otherwise only the unread count. */
    public void fetchReplyInfo(Context context, boolean show, ApiCallback<DanmakuReplyInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("next", show);
        call("/danmaku/reply_info", params, DanmakuReplyInfo.class, false, callback);
    }

    public void fetchDanmakuDetail(Context context, long id, ApiCallback<DanmakuDetail> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        call("/danmaku/detail", params, DanmakuDetail.class, false, callback);
    }

    public void replyDanmaku(Context context, DanmakuEntity entity, String content, ApiCallback<DanmakuCreateWrapper> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", entity.id);
        params.put("content", content);
        call("/danmaku/reply", params, DanmakuCreateWrapper.class, true, callback);
    }

    /** type "GEN" (miss) or "URG" (super miss) for the user uid; rsbId is the reply it answers, 0 for none. */
    public void requestSuperMiss(Context context, String type, long uid, long rsbId, ApiCallback<DanmakuSuperMissWrapper> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("uid", uid);
        params.put("rsb_id", rsbId);
        call("/danmaku/miss", params, DanmakuSuperMissWrapper.class, true, callback);
    }

    public void createDanmaku(Context context, int type, String content, ApiCallback<DanmakuCreateWrapper> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        call("/danmaku/create", params, DanmakuCreateWrapper.class, true, callback);
    }

    private <T> void call(String path, Map<String, Object> params, Type type, boolean whole, ApiCallback<T> callback) {
        ApiCallback<T> guarded = new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (alive()) callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                if (alive()) callback.onError(e);
            }
        };
        if (whole) {
            HttpClient.getInstance().requestWhole(path, params, type, guarded);
        } else {
            HttpClient.getInstance().request(path, params, type, guarded);
        }
    }

    private boolean alive() {
        return host == null || host.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
