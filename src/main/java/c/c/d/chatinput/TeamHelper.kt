/*
 * Wraps NIM TeamService calls for a group: a membership check, a mute status read, a mute toggle
 * and a team load. Each call turns the SDK's asynchronous callback into a Boolean, a lambda call
 * or a listener result. Every public function gets the service through NIMClient.getService and
 * attaches one of the nested callback classes. Those classes keep the caller's listener or lambda
 * and translate success, failure codes and exceptions. Calls share no state, and results arrive
 * whenever the SDK invokes the callback.
 */
package c.c.d.chatinput

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team

import common.LogHelper

class TeamHelper {

    companion object {
        /**
         * The listener gets true only when searchTeam finds a team whose isMyTeam flag is set;
         * failure codes and exceptions go through MyTeamCallback.
         */
        fun queryMyTeam(groupId: String, listener: TeamMembershipListener) {
            NIMClient.getService(TeamService::class.java).searchTeam(groupId)
                .setCallback(MyTeamCallback(listener))
        }

        /**
         * The lambda gets true only for TeamMessageNotifyTypeEnum.Mute, while other notify types,
         * failures and exceptions give false; a null team never calls it.
         */
        fun queryMuteStatus(groupId: String, muteStatusCallback: (Boolean) -> Unit) {
            NIMClient.getService(TeamService::class.java).searchTeam(groupId)
                .setCallback(MuteStatusCallback(muteStatusCallback))
        }

        /**
         * The first lambda argument says whether the request succeeded, and the second gives the
         * mute state the caller should now show: mute on success, its opposite on failure. For
         * example, mute=true that fails gives (false, false).
         */
        fun muteTeam(
            groupImId: String,
            mute: Boolean,
            muteCallback: (Boolean, Boolean) -> Unit
        ) {
            NIMClient.getService(TeamService::class.java).muteTeam(
                groupImId,
                if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
            )
                .setCallback(MuteActionCallback(muteCallback, mute))
        }

        /**
         * queryTeamBlock returns on the calling thread, and only a null result falls back to the
         * asynchronous searchTeam. The listener may therefore run before this returns or later.
         */
        fun queryTeam(teamId: String, listener: TeamLoadListener) {
            val team = NIMClient.getService(TeamService::class.java).queryTeamBlock(teamId)
            if (team == null) {
                NIMClient
                    .getService(TeamService::class.java)
                    .searchTeam(teamId)
                    .setCallback(TeamQueryCallback(listener))
            } else {
                listener.onTeamLoaded(team)
            }
        }

        class MuteStatusCallback(private val muteStatusCallback: (Boolean) -> Unit) :
            RequestCallback<Team> {
            override fun onSuccess(team: Team?) {
                team?.run {
                    muteStatusCallback.invoke(this.messageNotifyType == TeamMessageNotifyTypeEnum.Mute)
                }
            }

            override fun onFailed(code: Int) {
                muteStatusCallback.invoke(false)
            }

            override fun onException(exception: Throwable?) {
                muteStatusCallback.invoke(false)
            }
        }

        class MuteActionCallback(
            private val muteCallback: (Boolean, Boolean) -> Unit,
            private val mute: Boolean
        ) :
            RequestCallback<Void> {
            override fun onSuccess(result: Void?) {
                muteCallback.invoke(true, mute)
            }

            override fun onFailed(code: Int) {
                muteCallback.invoke(false, !mute)
                LogHelper.d("muteGroup", code.toString())
            }

            override fun onException(exception: Throwable?) {
                muteCallback.invoke(false, !mute)
                LogHelper.d("muteGroup", exception?.message.toString())
            }
        }

        class TeamQueryCallback(private val listener: TeamLoadListener) :
            RequestCallbackWrapper<Team>() {
            /**
             * A null result is treated as a failure and forwarded with whatever code the SDK
             * passed.
             */
            override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                if (result != null) {
                    listener.onTeamLoaded(result)
                } else {
                    listener.onFailed(code)
                }
            }

            override fun onFailed(code: Int) {
                listener.onFailed(code)
            }

            /**
             * Exceptions carry no result code, so they are reported as -1.
             */
            override fun onException(exception: Throwable) {
                listener.onFailed(-1)
            }
        }


        class MyTeamCallback(private val listener: TeamMembershipListener) :
            RequestCallbackWrapper<Team>() {
            /**
             * isMyTeam is read only for a non-null team; a null team yields false.
             */
            override fun onResult(code: Int, team: Team?, exception: Throwable?) {
                listener.onResult(team != null && team.isMyTeam)
            }


            override fun onFailed(code: Int) {
                // 803 is reported as not being a member rather than as an error
                if (code == 803) {
                    listener.onResult(false)
                } else {
                    listener.onError()
                }
            }


            /**
             * Any exception is reported as an error, never as a false membership answer.
             */
            override fun onException(exception: Throwable) {
                listener.onError()
            }
        }
    }


    interface TeamLoadListener {
        fun onTeamLoaded(team: Team)
        fun onFailed(code: Int)
    }


    interface TeamMembershipListener {
        fun onResult(isMyTeam: Boolean)
        fun onError()
    }

}
