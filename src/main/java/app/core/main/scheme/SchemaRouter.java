package app.core.main.scheme;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.lannenia.maybe.MainApplication;

/** Follows a link the server gives (an app scheme or a web address) by starting the activity that shows it. */
public class SchemaRouter {
    /** Opens scheme; false when there is none to open. */
    public static boolean handleScheme(String scheme, Object extra) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getContext().startActivity(intent);
        return true;
    }
}
