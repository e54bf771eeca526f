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
}
