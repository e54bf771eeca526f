package core.module.app.message.voiceroom;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiUrls;
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.ResponseParser;
import core.module.common.JsonParamsBuilder;

/** Voice-room requests made from a screen: join (by a list entry), the room's data, collecting it, its heart rate. */
public class RoomRequester {
    public RoomRequester(FragmentActivity activity) {
    }

    public void joinRoom(long roomId, String password, RequestCallback2<VoiceRoomCombineInfo> callback) {
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_JOIN,
                JsonParamsBuilder.create().put("voice_room_id", roomId).put("password", password).build().toString(),
                null, new ResponseParser(VoiceRoomCombineInfo.class), callback);
    }

    /** The room as entered by the user: its data and the user's role in it. */
    public void getRoomInfo(long roomId, String password, RequestCallback2<VoiceRoomCombineInfo> callback) {
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_INFO,
                JsonParamsBuilder.create().put("voice_room_id", roomId).put("password", password).build().toString(),
                null, new ResponseParser(VoiceRoomCombineInfo.class), callback);
    }

    public void switchHeartRate(long liveRecordId, boolean open, RequestCallback2<String> callback) {
        long roomId = VoiceRoomManager.instance().getRoomId();
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_HEART_RATE_SWITCH,
                JsonParamsBuilder.create().put("voice_room_id", roomId).put("live_record_id", liveRecordId)
                        .put("open", open).build().toString(),
                null, new ResponseParser(String.class), callback);
    }

    /** collectStatus is the state before the tap: true uncollects. */
    public void collectRoom(long roomId, boolean collectStatus, RequestCallback2<Object> callback) {
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_COLLECT,
                JsonParamsBuilder.create().put("voice_room_id", roomId).put("collect_status", collectStatus).build()
                        .toString(),
                null, new ResponseParser(Object.class), callback);
    }
}
