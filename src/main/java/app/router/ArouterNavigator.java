package app.router;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import cn.lannenia.maybe.MainApplication;
import cn.lannenia.maybe.main.MainActivity;

/**
 * Opens the screen of a route path. ARouter's runtime finds no routes outside an installed APK, so each path is
 * mapped here to its activity and started by an explicit intent.
 */
public class ArouterNavigator {
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/main/main", MainActivity.class);
    }

    /** Starts the activity of path with extras (may be null); an unknown path opens nothing. */
    public static void navigate(String path, Bundle extras) {
        Class<?> target = ROUTES.get(path);
        if (target == null) {
            return;
        }
        Intent intent = new Intent(MainApplication.getContext(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getContext().startActivity(intent);
    }
}
