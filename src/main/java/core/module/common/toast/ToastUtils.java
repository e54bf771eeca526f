package core.module.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows a short toast; an empty text or a missing context shows none. */
public class ToastUtils {
    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a short toast at the gravity given (e.g. Gravity.CENTER). */
    public static void show(Context context, String text, int gravity) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
