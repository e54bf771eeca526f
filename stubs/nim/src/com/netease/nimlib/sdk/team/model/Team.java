package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

/** Stand-in for the NetEase IM SDK's team (the SDK is not served): its id, the user's notify setting, membership. */
public class Team {
    private final String id;
    private TeamMessageNotifyTypeEnum messageNotifyType = TeamMessageNotifyTypeEnum.All;

    public Team(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return messageNotifyType;
    }

    public void setMessageNotifyType(TeamMessageNotifyTypeEnum type) {
        messageNotifyType = type;
    }

    /** The stand-in holds only the signed-in user's teams. */
    public boolean isMyTeam() {
        return true;
    }
}
