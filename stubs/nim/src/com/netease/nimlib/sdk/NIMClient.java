package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.InProcessTeamService;
import com.netease.nimlib.sdk.team.TeamService;

/**
 * Stand-in for the NetEase IM SDK's entry point (the SDK is not served and needs NetEase's servers): gives the
 * in-process services, MsgService and MsgServiceObserve, and TeamService.
 */
public class NIMClient {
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
}
