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
}
