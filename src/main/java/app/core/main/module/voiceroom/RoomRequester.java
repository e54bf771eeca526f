package app.core.main.module.voiceroom;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiUrls;
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.ResponseParser;
import core.module.common.JsonParamsBuilder;

/** Voice-room requests made from a screen: joinRoom asks the backend to let the user into a room. */
public class RoomRequester {
    public RoomRequester(FragmentActivity activity) {
    }

    public void joinRoom(long roomId, String password, RequestCallback2<VoiceRoomCombineInfo> callback) {
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_JOIN,
                JsonParamsBuilder.create().put("voice_room_id", roomId).put("password", password).build().toString(),
                null, new ResponseParser(VoiceRoomCombineInfo.class), callback);
    }
}
