package common.json;

import com.google.gson.Gson;

/** The app's JSON conversion (Gson). */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
