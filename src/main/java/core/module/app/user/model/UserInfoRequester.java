package core.module.app.user.model;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiUrls;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.ResponseParser;
import core.module.common.JsonParamsBuilder;

/** Asks for a user's card (uid, in the context of a source such as a live record). */
public class UserInfoRequester {
    public UserInfoRequester(FragmentActivity activity) {
    }

    public void getUserInfo(long uid, long source, RequestCallback2<Object> callback) {
        HttpClient.getInstance().post(ApiUrls.USER_CARD,
                JsonParamsBuilder.create().put("uid", uid).put("source", source).build().toString(),
                null, new ResponseParser(Object.class), callback);
    }
}
