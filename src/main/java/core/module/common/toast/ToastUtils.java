package core.module.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.lannenia.maybe.MainApplication;

/** Shows a short toast; an empty text or a missing context shows none. */
public class ToastUtils {
    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the toast with the application's context. */
    public static void show(String text) {
        show(MainApplication.getContext(), text);
    }

    /** Shows the toast while the fragment is attached; a detached fragment shows none. */
    public static void show(Fragment fragment, String text) {
        show(fragment.getContext(), text);
    }

    /** Shows the toast at the gravity given (e.g. Gravity.CENTER). */
    public static void show(Context context, String text, int gravity) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
