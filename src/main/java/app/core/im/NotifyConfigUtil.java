package app.core.im;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** Builds the IM SDK's status-bar notification config from the user's notice settings. */
public class NotifyConfigUtil {
    /** A config whose notifications ring only when the notice sound is on. */
    public static StatusBarNotificationConfig buildStatusBarConfig(boolean soundOpen) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = soundOpen;
        return config;
    }
}
