package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's StatusBarNotificationConfig (the SDK is not served): how incoming messages are
 * notified in the status bar; ring says whether the notification plays a sound.
 */
public class StatusBarNotificationConfig {
    public boolean ring = true;
}
