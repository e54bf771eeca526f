package cn.lannenia.maybe;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import cn.lannenia.im.custom.CommandAttachmentUtil;

/**
 * The application class: hands the application context to code that has none of its own, and gives the IM SDK the
 * app's reader of custom messages.
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(CommandAttachmentUtil::parse);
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
