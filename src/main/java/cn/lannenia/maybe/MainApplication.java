package cn.lannenia.maybe;

import android.app.Application;
import android.content.Context;

/** The application class: hands the application context to code that has none of its own. */
public class MainApplication extends Application {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static MainApplication getAppContext() {
        return instance;
    }

    /** The screen's height in pixels. */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
