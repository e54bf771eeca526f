package app.api;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The parameters every request carries besides its own: the platform and the app's package. */
public class CommonParams {
    public static class Builder {
        public Map<String, Object> build(Context context) {
            Map<String, Object> params = new HashMap<>();
            params.put("platform", "android");
            params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            if (context != null) {
                params.put("package", context.getPackageName());
            }
            return params;
        }
    }
}
