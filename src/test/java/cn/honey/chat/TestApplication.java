package cn.honey.chat;

import java.lang.reflect.Field;

import cn.lannenia.maybe.MainApplication;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import core.module.app.call.state.AVChatStateManager;
import core.module.app.call.state.CallStateManager;

/**
 * The application under Robolectric: MainApplication, after clearing what process-wide singletons kept from the test
 * before (Robolectric starts a new application for each test but keeps the classes): ButterKnife's click debounce,
 * whose re-enable post is dropped with the previous test's main looper, the match screen's call state and match
 * loop, and the AV stand-in's calls and observers.
 */
public class TestApplication extends MainApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AVChatStateManager.getInstance().reset();
        CallStateManager.getInstance().release();
        try {
            for (String name : new String[]{"calls", "observers"}) {
                Field f = AVChatManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object value = f.get(AVChatManager.getInstance());
                if (value instanceof java.util.Map) ((java.util.Map<?, ?>) value).clear();
                else ((java.util.Collection<?>) value).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
