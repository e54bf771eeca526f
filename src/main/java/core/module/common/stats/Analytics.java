package core.module.common.stats;

import android.util.Log;

/**
 * Page and click statistics: each event is an id on a page (a negative event id and the page number), with optional
 * extra JSON; events go to the log, where the statistics collector reads them.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void trackEvent(Object source, long eventId, int page) {
        trackEvent(source, eventId, page, "", "", "");
    }

    public static void trackEvent(Object source, long eventId, int page, String label, String json, String extra) {
        Log.i(TAG, "click " + eventId + " page " + page + " " + label + " " + json + " " + extra);
    }

    public static void trackExposure(Object source, long eventId, int page) {
        Log.i(TAG, "view " + eventId + " page " + page);
    }

    public static void trackEvent(Object source, long eventId, int page, String json) {
        trackEvent(source, eventId, page, "", json, "");
    }

    /** A named event (e.g. "bind_suc") with its id, page, a value and two labels. */
    public static void trackEvent(Object source, String name, long eventId, int page, int value, String label,
            String extra) {
        Log.i(TAG, "event " + name + " " + eventId + " page " + page + " " + value + " " + label + " " + extra);
    }
}
