/*
 * Builds the group member list for GroupMemberView and sends group invites. getData takes
 * ChatMessage records either from the list MemberListManager already holds or from a new load. It
 * converts each record into a GroupMemberBean through mapTransform and hands the result to
 * showMembers, or calls showLoadFailed on failure. inviteMember uses a GroupInviteModel built from
 * the view's context on first use and reports the outcome as a toast.
 */
package app.group.member

import app.group.MemberListManager
import app.group.member.model.GroupInviteModel
import app.group.member.view.GroupMemberView
import base.mvp.presenter.BasePresenter
import cn.lannenia.maybe.message.group.bean.GroupMemberBean
import app.lib.im.model.ChatMessage
import network.DataCallback
import network.http.callback.RequestCallback2
import network.http.error.ApiError

class GroupMemberPresenter(private val mView: GroupMemberView?) : BasePresenter<GroupMemberView>(mView) {
    /**
     * Stays null when the presenter was built with a null view, and then inviteMember does
     * nothing.
     */
    private val mModel by lazy { mView?.let { GroupInviteModel(it.getContext()) } }

    /**
     * Only avatar, nickname, sex, uid and age come from the message, and every other field gets a
     * fixed value. Sex 1 stays 1, and any other value, such as 2, becomes 0.
     */
    private fun mapTransform(chatMessage: ChatMessage): GroupMemberBean {
        return GroupMemberBean(
                0,
                chatMessage.avatar.toString(),
                false,
                chatMessage.nickName.toString(),
                true,
                if (chatMessage.sex == 1) 1 else 0,
                "",
                chatMessage.uid,
                arrayListOf(),
                false,
                "",
                chatMessage.age,
                false,
                false,
                "",
                ""
        )

    }

    fun getData(cacheable: Boolean, isRefresh: Boolean) {
        if (cacheable) {
            // A non-null cached list is shown at once without calling loadMembers, even when
            // isRefresh is true.
            if (MemberListManager.getInstance().memberList != null) {
                mView?.showMembers(MemberListManager.getInstance().memberList?.toMutableList()?.map { mapTransform(it) }
                        ?: arrayListOf(), isRefresh, false)
            } else {
                MemberListManager.getInstance().loadMembers(isRefresh, object : DataCallback<List<ChatMessage>> {
                    override fun onSuccess(wrappers: List<ChatMessage>) {
                        // Reads the manager's list again instead of using wrappers, and falls back
                        // to an empty list if it is still null.
                        mView?.showMembers(MemberListManager.getInstance().memberList?.toMutableList()?.map { mapTransform(it) }
                                ?: arrayListOf(), isRefresh, false)
                    }

                    override fun onFailure() {
                        mView?.showLoadFailed()
                    }

                })
            }
        } else {
            MemberListManager.getInstance().loadMembers(isRefresh, object : DataCallback<List<ChatMessage>> {
                override fun onSuccess(wrappers: List<ChatMessage>) {
                    mView?.showMembers(wrappers.toMutableList().map { mapTransform(it) }, isRefresh, false)
                }

                override fun onFailure() {
                    mView?.showLoadFailed()
                }

            })
        }
    }

    fun inviteMember(groupId: Long, userId: Long) {
        mModel?.inviteMember(groupId, userId, object : RequestCallback2<String>() {

            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                mView?.showToast("邀请成功")
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                // The server message is preferred, and the fixed text is shown only when the error
                // or its message is null.
                mView?.showToast(error?.message ?: "邀请失败，请重试")
            }

        })
    }


}
