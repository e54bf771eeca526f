package common;

import android.util.Log;

/** Debug logging. */
public class LogHelper {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** An error worth noting (e.g. a caught failure), under the tag "LogHelper". */
    public static void error(String message) {
        Log.e("LogHelper", String.valueOf(message));
    }
}
