/*
 * Supplies group members to the view as GroupMemberBean items built from ChatMessage records that
 * the MemberListManager singleton holds, and sends group invitations through GroupInviteModel. In
 * preview mode a member list that is already loaded is reused without a request; otherwise members
 * are loaded and mapped, and load errors go to showLoadError. The model is created lazily from the
 * view's lifecycleProvider and is null when the view is null.
 */
package app.chat.presenter

import app.core.base.mvp.presenter.BasePresenter
import app.core.common.DataCallback
import app.core.common.net.callback.RequestCallback2
import app.core.common.net.error.ApiError
import app.lib.im.model.ChatMessage
import app.core.main.message.MemberListManager
import app.core.main.message.group.model.GroupInviteModel
import app.core.main.message.group.view.GroupMemberView
import cn.lannenia.maybe.message.group.bean.GroupMemberBean

class GroupMemberPresenter(private val mView: GroupMemberView?) : BasePresenter(mView) {
    private val mModel: GroupInviteModel? by lazy { mView?.let { GroupInviteModel(it.lifecycleProvider) } }

    /**
     * Copies avatar, nickname, uid and age; sex 1 maps to 1 and any other value to 0, and the
     * remaining fields get fixed defaults.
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
                ArrayList(),
                false,
                "",
                chatMessage.age,
                false,
                false,
                "",
                ""
        )
    }

    /** inPreview 时优先使用已加载的成员列表 */
    fun getData(inPreview: Boolean, isRefresh: Boolean) {
        if (inPreview) {
            // Any non-null list, even an empty one, skips loading, and null entries are dropped
            // before mapping.
            if (MemberListManager.getInstance().memberList != null) {
                val dataList: List<GroupMemberBean>? = MemberListManager.getInstance().memberList?.filterNotNull()?.map {
                    mapTransform(it)
                }
                mView?.showMembers(dataList ?: ArrayList(), isRefresh, false)
            } else {
                MemberListManager.getInstance().loadMembers(isRefresh, object : DataCallback<List<ChatMessage>>() {
                    // This callback maps MemberListManager's memberList after loading rather than
                    // the wrappers argument, and a list that is still unset is shown as empty.
                    override fun onSuccess(wrappers: List<ChatMessage>) {
                        val dataList: List<GroupMemberBean>? = MemberListManager.getInstance().memberList?.filterNotNull()?.map { mapTransform(it) }
                        mView?.showMembers(dataList ?: ArrayList(), isRefresh, false)
                    }

                    override fun onError() {
                        mView?.showLoadError()
                    }
                })
            }
        } else {
            MemberListManager.getInstance().loadMembers(isRefresh, object : DataCallback<List<ChatMessage>>() {
                override fun onSuccess(wrappers: List<ChatMessage>) {
                    // Here the loaded wrappers themselves are mapped.
                    val dataList: List<GroupMemberBean> = wrappers.filterNotNull().map { mapTransform(it) }
                    mView?.showMembers(dataList, isRefresh, false)
                }

                override fun onError() {
                    mView?.showLoadError()
                }
            })
        }
    }

    /** 邀请成员 */
    fun inviteMember(uid: Long, groupId: Long) {
        // The view gets only a toast in either case, and a null error message falls back to the
        // fixed text.
        mModel?.inviteMember(uid, groupId, object : RequestCallback2<String>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                mView?.showToast("邀请成功")
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                mView?.showToast(error?.message ?: "邀请失败，请重试")

            }
        })
    }
}
