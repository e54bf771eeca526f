package com.netease.nimlib.sdk.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's team service and NetEase's team servers (neither can be had): the signed-in
 * user's teams, kept in process. searchTeam (the server lookup) knows every team id and keeps the team from then on;
 * queryTeamBlock (the local cache) gives only teams looked up or changed before. muteTeam sets the user's notify type
 * for the team. Results reach the callbacks on the main thread; an empty team id fails with code 803 (not a member).
 */
public class InProcessTeamService implements TeamService {
    public static final InProcessTeamService INSTANCE = new InProcessTeamService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Team> teams = new HashMap<>();

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        return answer(teamId, () -> team(teamId));
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (teams) {
            return teams.get(teamId);
        }
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        return answer(teamId, () -> {
            team(teamId).setMessageNotifyType(notifyType);
            return null;
        });
    }

    private Team team(String teamId) {
        synchronized (teams) {
            Team team = teams.get(teamId);
            if (team == null) {
                team = new Team(teamId);
                teams.put(teamId, team);
            }
            return team;
        }
    }

    private <T> InvocationFuture<T> answer(String teamId, java.util.function.Supplier<T> work) {
        Pending<T> pending = new Pending<>();
        handler.post(() -> {
            if (teamId == null || teamId.isEmpty()) {
                if (pending.callback != null) pending.callback.onFailed(803);
                return;
            }
            T result = work.get();
            if (pending.callback != null) pending.callback.onSuccess(result);
        });
        return pending;
    }

    private static class Pending<T> implements InvocationFuture<T> {
        RequestCallback<T> callback;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
        }
    }
}
