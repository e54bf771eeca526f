package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.InProcessTeamService;
import com.netease.nimlib.sdk.team.TeamService;

/**
 * Stand-in for the NetEase IM SDK's entry point (the SDK is not served and needs NetEase's servers): gives the
 * in-process services, MsgService, MsgServiceObserve and TeamService, and keeps the status-bar notification config.
 */
public class NIMClient {
    private static StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == MsgService.class || service == MsgServiceObserve.class) {
            return (T) MsgServiceObserve.INSTANCE;
        }
        if (service == TeamService.class) {
            return (T) InProcessTeamService.INSTANCE;
        }
        throw new IllegalArgumentException("no stand-in for " + service.getName());
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
