/*
 * Chains puts onto one JSONObject. build returns that same object, not a copy, so later puts still
 * change it.
 */
package core.module.common;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a JSONObject one pair at a time. */
public class JsonParamsBuilder {
    private final JSONObject json = new JSONObject();

    public static JsonParamsBuilder create() {
        return new JsonParamsBuilder();
    }

    public JsonParamsBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // A JSONException, such as for a NaN or infinite number, is rethrown unchecked so
            // chains need no try.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
