package app.core.common.stat;

import core.module.common.JsonParamsBuilder;
import org.json.JSONObject;

/** Builds a page's statistics parameters: its (negative) event id and its page number. */
public class StatisticsUtils {
    public static JSONObject buildJSONObject(long eventId, int page) {
        return JsonParamsBuilder.create().put("event_id", eventId).put("page", page).build();
    }

    /** The same parameters with a label. */
    public static JSONObject buildJSONObject(int eventId, int page, String label) {
        return JsonParamsBuilder.create().put("event_id", eventId).put("page", page).put("label", label).build();
    }
}
