package core.module.common.statistics;

import org.json.JSONObject;

import core.module.common.JsonParamsBuilder;

/** Builds a page's statistics parameters: its exposure event id and page number. */
public class StatisticsUtils {
    public static JSONObject buildJSONObject(int eventId, int page) {
        return JsonParamsBuilder.create().put("event_id", eventId).put("page", page).build();
    }
}
