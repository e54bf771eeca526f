package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

/** Stand-in for the NetEase IM SDK's team service (the SDK is not served): look up a team, set its notify type. */
public interface TeamService {
    InvocationFuture<Team> searchTeam(String teamId);

    Team queryTeamBlock(String teamId);

    InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType);
}
