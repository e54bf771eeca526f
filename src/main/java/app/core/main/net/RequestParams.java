package app.core.main.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one request to the backend, put one pair at a time. */
public class RequestParams {
    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();

        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Map<String, Object> build(Context context) {
            return params;
        }
    }
}
