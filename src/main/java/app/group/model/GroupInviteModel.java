/*
 * Sends group requests as JSON posts through one private post method. That method wraps the
 * caller's callback and forwards success or error only while the host's lifecycle is not
 * DESTROYED. The first three requests build their body from ids with JsonParamsBuilder; disband
 * and quit serialize the given PostGroupBody with Gson. Each call chooses the type the answer is
 * parsed into: a profile, a deal result or a plain string.
 */
package app.group.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiUrls;
import cn.lannenia.maybe.message.group.bean.GroupDealBean;
import cn.lannenia.maybe.message.group.bean.GroupProfileBean;
import cn.lannenia.maybe.message.group.bean.PostGroupBody;
import com.google.gson.Gson;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.ResponseParser;
import common.net.error.ApiError;
import core.module.common.JsonParamsBuilder;

/** Group ("family") requests for one host page; answers that arrive after the host is destroyed are dropped. */
public class GroupInviteModel {
    /**
     * May be null, and then every answer is delivered.
     */
    private final LifecycleOwner host;

    public GroupInviteModel(LifecycleOwner host) {
        this.host = host;
    }

    /**
     * Unlike the other calls, this one takes groupId as a string, which goes into the body as is.
     */
    public void requestGroupProfile(String groupId, RequestCallback2<GroupProfileBean> callback) {
        post(ApiUrls.GROUP_PROFILE, JsonParamsBuilder.create().put("group_id", groupId).build().toString(),
                GroupProfileBean.class, callback);
    }

    /** Applies to join through the invitation of inviteUid; the answer says whether the user joined at once. */
    public void applyInvite(long groupId, long inviteUid, RequestCallback2<GroupDealBean> callback) {
        post(ApiUrls.GROUP_APPLY_INVITE, JsonParamsBuilder.create().put("group_id", groupId)
                .put("invite_uid", inviteUid).build().toString(), GroupDealBean.class, callback);
    }

    public void applyJoin(long groupId, RequestCallback2<String> callback) {
        post(ApiUrls.GROUP_APPLY, JsonParamsBuilder.create().put("group_id", groupId).build().toString(),
                String.class, callback);
    }

    public void disband(PostGroupBody body, RequestCallback2<String> callback) {
        post(ApiUrls.GROUP_DISBAND, new Gson().toJson(body), String.class, callback);
    }

    public void quit(PostGroupBody body, RequestCallback2<String> callback) {
        post(ApiUrls.GROUP_QUIT, new Gson().toJson(body), String.class, callback);
    }

    private <T> void post(String path, String json, Class<T> type, RequestCallback2<T> callback) {
        // No header map is passed. The parser built from type decides the object handed to
        // onSuccess.
        HttpClient.getInstance().post(path, json, null, new ResponseParser(type), new RequestCallback2<T>() {
            @Override
            public void onSuccess(T data) {
                // A dropped answer reaches neither callback method, so a caller gets no signal at
                // all after its host is destroyed.
                if (!hostGone()) callback.onSuccess(data);
            }

            @Override
            public void onError(ApiError error) {
                if (!hostGone()) callback.onError(error);
            }
        });
    }

    private boolean hostGone() {
        // Only DESTROYED counts as gone; a paused or stopped host still receives its answers.
        return host != null && host.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
