/*
 * Drives a group profile screen: it loads one group's profile over the network, caches it, and
 * turns it into a series of calls on the view. It then serves the screen's actions from that
 * cache. setGroupData has to run first, because getGroupProfile does nothing while the stored
 * group id is not positive. Navigation, editing, muting, applying, disbanding and leaving all read
 * mGroupProfile, so before a successful load they fall back to a zero id or empty strings, or do
 * nothing. updateGroupProfile patches the cache in place after an edit without a new request.
 */
package app.group.member

import app.event.GroupMuteEvent
import app.group.model.GroupInviteModel
import app.core.main.module.group.view.GroupProfileView
import app.router.ArouterNavigator
import app.core.base.mvp.presenter.BasePresenter
import cn.lannenia.maybe.bean.MakeFriendsTagBean
import cn.lannenia.maybe.message.group.bean.GroupDealBean
import cn.lannenia.maybe.message.group.bean.GroupMemberBean
import cn.lannenia.maybe.message.group.bean.GroupProfileBean
import cn.lannenia.maybe.message.group.bean.PostGroupBody
import common.net.callback.RequestCallback2
import common.net.error.ApiError
import core.module.common.stats.Analytics
import c.c.d.chatinput.TeamHelper
import org.greenrobot.eventbus.EventBus
import util.route.RouteParams

class GroupProfilePresenter(private val mView: GroupProfileView?) : BasePresenter(mView) {
    /**
     * Built on first use from the view's lifecycle owner, so requests are tied to that lifecycle;
     * with no view it stays null and every model call below is skipped.
     */
    private val mModel: GroupInviteModel? by lazy {
        mView?.let {
            GroupInviteModel(it.viewLifecycleOwner)
        }
    }

    private var mGroupId = 0L
    /**
     * Inviter's uid; a positive value sends a join request through applyInvite, and zero keeps it
     * on plain applyJoin.
     */
    private var mInviteUid = 0L
    /**
     * Number of avatar slots in the member strip; the last slot may be taken by a "more" entry.
     */
    private val mMemberViewMaxCount = 10

    /**
     * Replaced on every successful load, even with null, and read by every action method.
     */
    var mGroupProfile: GroupProfileBean? = null

    /**
     * Returns false for any non-positive id, so it stays false until setGroupData has stored a
     * real group.
     */
    fun isCurrentGroup(groupId: Long) = groupId > 0 && groupId == mGroupId

    fun setGroupData(groupId: Long, invite: Long) {
        mGroupId = groupId
        mInviteUid = invite
    }

    fun toMemberList() {
        ArouterNavigator.openMemberList(mGroupProfile?.group_id ?: 0, mGroupProfile?.member_type
                ?: "")
    }

    /**
     * A refresh skips the full loading state but still calls beginLoad. A null payload shows an
     * empty message and then the content.
     */
    fun getGroupProfile(isRefresh: Boolean = false) {
        if (mGroupId <= 0) {
            return
        }
        mView?.beginLoad()
        if (!isRefresh) {
            mView?.showLoading()
        }
        mModel?.requestGroupProfile(mGroupId.toString(), object : RequestCallback2<GroupProfileBean>() {
            override fun onSuccess(data: GroupProfileBean?) {
                super.onSuccess(data)
                mGroupProfile = data
                if (data != null) {
                    setProfileView(data)
                } else {
                    mView?.showMessage("")
                }
                mView?.showContent()
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                // 2025: 群不存在
                if (error?.code == 2025) {
                    mView?.showMessage(error.message ?: "群不存在")
                    mView?.finishPage()
                } else {
                    mView?.showContent()
                    mView?.showMessage(error?.message ?: "")
                }
            }
        })
    }


    /**
     * Trims the avatar list to the strip size, then hands each part of the profile to the view. It
     * mutates the bean, which is also the cached profile.
     */
    private fun setProfileView(bean: GroupProfileBean) {
        if (!bean.avatars.isNullOrEmpty()) {
            // A list of exactly ten is left alone, and longer lists are cut to nine. For example,
            // twelve avatars with member_cnt 25 become nine plus the "more" entry, ten in all.
            // Nine avatars with member_cnt 9 get no extra entry, and a null member_cnt counts as
            // 1.
            if (bean.avatars?.size != mMemberViewMaxCount) {
                if (bean.avatars?.size ?: 0 > mMemberViewMaxCount - 1) {
                    bean.avatars = bean.avatars?.subList(0, mMemberViewMaxCount - 1)
                }
                // 成员数超出展示数量时追加“更多”入口
                if (bean.avatars?.size == mMemberViewMaxCount - 1) {
                    if (bean.member_cnt ?: 1 >= mMemberViewMaxCount) {
                        bean.avatars?.add(GroupMemberBean(0L, "", false, "更多", false, 1, "", 0L,
                                ArrayList<MakeFriendsTagBean>(), true, "", 0, false, false, "", ""))
                    }
                }
            }
        }
        val isMember = bean.isMember()
        // The id label falls back to the bare prefix and the member count to "1人" when those
        // fields are null.
        mView?.showGroupInfo(bean.cover ?: "", bean.group_name ?: "", if (bean.group_id == null) "家族ID:" else "家族ID:" + bean.group_id,
                bean.declaration ?: "", if (bean.member_cnt == null) "1人" else bean.member_cnt.toString() + "人")
        mView?.showReputation(bean.reputation, bean.wealth)
        mView?.showTags(bean.group_tags ?: emptyList())
        mView?.showMembers(!bean.avatars.isNullOrEmpty(), bean.avatars ?: emptyList())
        mView?.showVoiceRooms(!bean.voice_room_infos.isNullOrEmpty(), bean.voice_room_infos ?: emptyList())
        val isVerified = !bean.group_data_url.isNullOrEmpty()
        mView?.showGroupData(bean.isOwner(), isVerified, bean.group_data_url ?: "")
        // Mute status is queried only for members with an IM id; everyone else gets the setting
        // hidden and unmuted.
        if (!bean.im_id.isNullOrEmpty() && isMember) {
            TeamHelper.queryMuteStatus(bean.im_id.toString()) {
                mView?.showMuteSetting(bean.isMember(), it)
            }
        } else {
            mView?.showMuteSetting(false, false)
        }
        // One button serves both roles: owners disband and other members leave, and each of those
        // re-checks the role against the cached profile.
        mView?.showDisband(isMember, bean.isOwner()) {
            if (bean.isOwner()) {
                disbandGroup()
            } else {
                leaveGroup()
            }
        }
        // An empty action text hides the bottom button, and hasApply marks it as already applied.
        val text = bean.getActionBtnStr()
        mView?.showBottomAction(text.isNotEmpty(), text, bean.hasApply())
    }

    /**
     * Keeps the cache in step with an edit made elsewhere, so a later toGroupEdit starts from the
     * new values; nothing is sent or redrawn here.
     */
    fun updateGroupProfile(groupName: String, declaration: String, cover: String) {
        mGroupProfile?.group_name = groupName
        mGroupProfile?.declaration = declaration
        mGroupProfile?.cover = cover
    }

    /**
     * 切换群消息免打扰
     */
    fun switchGroupMuteStatus(isMute: Boolean) {
        if (mGroupProfile != null && mGroupProfile?.im_id != null) {
            // The view shows the state reported by the callback, while the posted event carries
            // the requested value; no event is posted without a group id.
            TeamHelper.muteTeam(mGroupProfile?.im_id.toString(), isMute) { _, muted ->
                mView?.showMuteSetting(true, muted)
                mGroupProfile?.group_id?.let {
                    EventBus.getDefault().post(GroupMuteEvent(it, isMute))
                }
            }
        }
    }


    /**
     * Prefills the edit screen from the cache, using 0 and empty strings when nothing is loaded.
     */
    fun toGroupEdit() {
        val param = PostGroupBody().apply {
            group_id = mGroupProfile?.group_id ?: 0
            cover = mGroupProfile?.cover ?: ""
            declaration = mGroupProfile?.declaration ?: ""
            name = mGroupProfile?.group_name ?: ""
        }
        ArouterNavigator.openGroupEdit(param)
    }

    /**
     * 申请/进入
     */
    fun onClickBottomAction() {
        // A profile that already reports an application ignores taps.
        if (mGroupProfile?.hasApply() == true) {
            return
        }
        if (mGroupProfile?.isMember() == true) {
            //enter
            ArouterNavigator.openGroupChat(mGroupProfile?.group_id ?: 0)
            mView?.activity?.let {
                Analytics.trackEvent(it, -1014, 14)
            }
        } else {
            //apply
            mView?.activity?.let {
                Analytics.trackEvent(it, -1013, 14)
            }
            // Without a group id nothing is sent; below, the id is read again with !! right after
            // this check.
            if (mGroupProfile?.group_id == null) {
                mView?.showToast("申请失败，请重试")
            } else {
                // On the invite path the server may admit the user at once, which closes the page
                // and opens the chat with the cached id, name and IM id. Otherwise the button
                // switches to the applied state.
                if (mInviteUid > 0) {
                    mModel?.applyInvite(mGroupProfile?.group_id!!, mInviteUid, object : RequestCallback2<GroupDealBean>() {
                        override fun onSuccess(data: GroupDealBean?) {
                            super.onSuccess(data)
                            // A null result shows nothing.
                            if (data != null) {
                                if (data.hasJoin()) {
                                    mView?.finishPage()
                                    ArouterNavigator.enterGroupChat(
                                            mGroupProfile?.group_id ?: 0,
                                            mGroupProfile?.group_name,
                                            mGroupProfile?.im_id
                                    )
                                } else {
                                    mView?.setBottomActionState(true, "已申请")
                                    mView?.showToast("申请成功")
                                }
                            }
                        }

                        override fun onError(error: ApiError?) {
                            super.onError(error)
                            mView?.showToast(error?.message ?: "申请失败，请重试")
                        }
                    })
                } else {
                    // Without an inviter the reply body is ignored, and success always switches
                    // the button to the applied state.
                    mModel?.applyJoin(mGroupProfile?.group_id!!, object : RequestCallback2<String>() {
                        override fun onSuccess(data: String?) {
                            super.onSuccess(data)
                            mView?.setBottomActionState(true, "已申请")
                            mView?.showToast("申请成功")
                        }

                        override fun onError(error: ApiError?) {
                            super.onError(error)
                            mView?.showToast(error?.message ?: "申请失败，请重试")
                        }
                    })
                }
            }
        }
    }

    /**
     * Requires the cached profile to report owner and to carry a positive id. A non-owner call
     * does nothing, and a missing id shows a failure message.
     */
    private fun disbandGroup() {
        if (mGroupProfile?.isOwner() == true) {
            if ((mGroupProfile?.group_id ?: 0) > 0) {
                val params = PostGroupBody().apply {
                    group_id = mGroupProfile?.group_id ?: 0
                }
                mModel?.disband(params, object : RequestCallback2<String>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        mView?.showMessage("家族已解散")
                        // On success the page closes and the main route opens.
                        mView?.finishPage()
                        ArouterNavigator.navigate("/main/main", RouteParams.build(0))
                    }

                    override fun onError(error: ApiError?) {
                        super.onError(error)
                        mView?.showMessage(error?.message ?: "解散失败，请重试")
                    }
                })
            } else {
                mView?.showMessage("解散失败，请重试")
            }
        }
    }

    /**
     * Same shape as disbandGroup, but gated on membership and calling quit instead of disband.
     */
    private fun leaveGroup() {
        if (mGroupProfile?.isMember() == true) {
            if ((mGroupProfile?.group_id ?: 0) > 0) {
                val params = PostGroupBody().apply {
                    group_id = mGroupProfile?.group_id ?: 0
                }
                mModel?.quit(params, object : RequestCallback2<String>() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        mView?.showMessage("已成功退出家族")
                        mView?.finishPage()
                        ArouterNavigator.navigate("/main/main", RouteParams.build(0))
                    }

                    override fun onError(error: ApiError?) {
                        super.onError(error)
                        mView?.showMessage(error?.message ?: "退群失败，请重试")
                    }
                })
            } else {
                mView?.showMessage("退群失败，请重试")
            }
        }
    }
}
