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

    /** A user's page extras: the user's uid ("uid"). */
    public static RouteParams forUser(long uid) {
        RouteParams params = new RouteParams();
        params.extras.putLong("uid", uid);
        return params;
    }
}
