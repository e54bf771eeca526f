package util.route;

import android.os.Bundle;

/** Extras for a route; build(tab) is the main screen's tab to show. */
public class RouteParams {
    public static final String TAB = "tab";

    private final Bundle extras = new Bundle();

    public static RouteParams build(int tab) {
        RouteParams params = new RouteParams();
        params.extras.putInt(TAB, tab);
        return params;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** The media viewer's extras: the media list ("media_list") and the position to open at ("position"). */
    public static RouteParams forMedia(java.util.ArrayList<cn.lannenia.common.bean.MediaItemBean> list, int position) {
        RouteParams params = new RouteParams();
        params.extras.putSerializable("media_list", list);
        params.extras.putInt("position", position);
        return params;
    }

    /** The voice room's settings page: the room, its live record and the source. */
    public static RouteParams forRoomSetting(cn.lannenia.maybe.bean.VRBaseInfo room, long liveRecordId, long source) {
        RouteParams params = new RouteParams();
        params.extras.putLong("voice_room_id", room.getVoice_room_id());
        params.extras.putLong("live_record_id", liveRecordId);
        params.extras.putLong("source", source);
        return params;
    }

    /** A user's page extras: the user's uid ("uid"). */
    public static RouteParams forUser(long uid) {
        RouteParams params = new RouteParams();
        params.extras.putLong("uid", uid);
        return params;
    }
}
