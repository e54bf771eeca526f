package lib.shared.app.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request signing. The signing algorithm is not in the app's code; the server here (stubs/backend) identifies the
 * caller by the "uid" header only, so a signed header is the parameters put, sent as request headers.
 */
public class SignUtils {
    /** The parameters a request signs, built into its headers. */
    public static class SignParams {
        private final Map<String, Object> params = new HashMap<>();

        public SignParams put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Map<String, Object> build(Context context) {
            return new HashMap<>(params);
        }
    }
}
