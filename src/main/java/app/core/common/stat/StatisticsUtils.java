package app.core.common.stat;

import core.module.common.JsonParamsBuilder;
import org.json.JSONObject;

/** Builds a page's statistics parameters: its (negative) event id and its page number. */
public class StatisticsUtils {
    public static JSONObject buildJSONObject(int eventId, int page) {
        return JsonParamsBuilder.create().put("event_id", eventId).put("page", page).build();
    }

    public static JSONObject buildJSONObject(long eventId, int page) {
        return JsonParamsBuilder.create().put("event_id", eventId).put("page", page).build();
    }
}
