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
}
