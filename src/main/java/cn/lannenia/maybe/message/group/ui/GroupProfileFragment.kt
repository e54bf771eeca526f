/*
 * Shows a group's profile page and forwards the user's actions to GroupProfilePresenter, which in
 * turn calls the show methods here to fill in each section. onViewCreated hands the group id and
 * inviter uid from the arguments to the presenter, then asks it to load the profile; pull to
 * refresh, the error view and group update events reload it again. The header, tags, reputation,
 * members, voice rooms, settings, bottom action and disband button are each shown or hidden by
 * their own callback. Voice room rows join the room through RoomRequester and open it on success.
 * Bus events are received between registering in onViewCreated and unregistering in onDestroyView.
 */
package cn.lannenia.maybe.message.group.ui

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.ui.mvp.fragment.BaseMvpFragment
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import common.net.callback.RequestCallback2
import common.net.error.ApiError
import core.module.common.stats.Analytics
import core.module.common.toast.ToastUtils
import app.router.ArouterNavigator
import app.core.main.util.ColorUtils
import core.module.common.DensityUtils
import app.core.main.util.EventBusHelper
import app.core.main.event.GroupUpdateEvent
import app.core.main.event.ProfileUpdateEvent
import app.group.member.GroupProfilePresenter
import app.core.main.module.group.view.GroupProfileView
import core.module.app.message.voiceroom.RoomRequester
import core.module.app.message.voiceroom.VoiceRoomManager
import app.ui.binding.GroupProfileBinding
import app.dialog.ConfirmDialog
import app.dialog.GroupActionError
import app.dialog.GroupActionListener
import app.dialog.VoiceRoomJoiner
import cn.honey.chat.R
import cn.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.pullrefresh.PullRefreshLayout
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo
import cn.lannenia.maybe.bean.VoiceRoomListBean
import cn.lannenia.maybe.message.group.bean.GroupMemberBean
import cn.lannenia.maybe.message.group.bean.GroupReputationBean
import cn.lannenia.maybe.message.group.bean.GroupTagBean
import cn.lannenia.maybe.message.group.bean.GroupWealthBean
import cn.lannenia.maybe.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * @desc 群Profile
 */
class GroupProfileFragment : BaseMvpFragment<GroupProfilePresenter, GroupProfileView>(),
    GroupProfileView {

    /**
     * Set in onCreateView; every view method reads it, so none of them may run before that, or the
     * lateinit access throws.
     */
    private lateinit var mBinding: GroupProfileBinding

    /**
     * Both adapters start with empty lists and are filled by setNewData in showVoiceRooms and
     * showMembers.
     */
    private val voiceRoomAdapter = GroupVoiceRoomListAdapter(arrayListOf())
    private val memberAdapter = GroupMemberListAdapter(arrayListOf())

    /**
     * The view comes from the binding that onCreateView inflates, not from a layout id.
     */
    override fun getLayoutRes(): Int = 0

    override fun getPresenterClass(): Class<GroupProfilePresenter> = GroupProfilePresenter::class.java

    override fun getViewClass(): Class<GroupProfileView> = GroupProfileView::class.java

    /**
     * Reads mBinding, so it relies on onCreateView having run first.
     */
    override fun initViews() {
        mBinding.errorView.setOnErrorClickListener(object : EmptyView.OnErrorClickListener {
            override fun onErrorClick() {
                presenter.getGroupProfile()
            }
        })
        mBinding.pullRefresh.setLoadMoreEnable(false)
        mBinding.pullRefresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The true argument marks this load as a pull to refresh, unlike the plain reload
                // from the error view.
                presenter.getGroupProfile(true)
            }
        })

        // The settings section starts hidden; showMuteSetting and showGroupData only ever switch
        // it on, so it appears once either of them has something to show.
        mBinding.csGroupSetting.visibility = View.GONE
        mBinding.tvGroupInfoEdit.setOnClickListener {
            presenter.toGroupEdit()
        }
        // Any cell, including the "more" cell, opens the full member list, the same target as
        // tapping the section header.
        memberAdapter.setOnItemClickListener { _, _, _ ->
            Analytics.trackEvent(this, -1012L, 14)
            presenter.toMemberList()
        }
        mBinding.csGroupMember.setOnClickListener {
            presenter.toMemberList()
        }
        // Five members per grid row.
        mBinding.rvGroupMember.layoutManager = GridLayoutManager(mContext, 5)
        mBinding.rvGroupMember.adapter = memberAdapter

        voiceRoomAdapter.setOnItemClickListener(VoiceRoomItemClickListener(this))
        mBinding.rvGroupVoiceRoom.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvGroupVoiceRoom.adapter = voiceRoomAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = GroupProfileBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Unregisters before super tears the view down, pairing with the register call in
        // onViewCreated so each view lifetime holds one registration.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onEventUpdateProfile(event: ProfileUpdateEvent) {
        // Events for other groups, or events without a group, are ignored.
        val group = event.group
        if (group == null || !presenter.isCurrentGroup(group.group_id)) {
            return
        }
        mBinding.tvGroupName.text = group.name
        // As in showGroupInfo, an empty declaration hides the sign line.
        mBinding.tvGroupSign.visibility = if (group.declaration.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvGroupSign.text = group.declaration
        mBinding.ivGroupAvatar.loadRoundImage(group.cover, R.drawable.icon_avatar_default_square)
        // The views are updated from the event directly, and the presenter gets the same three
        // values.
        presenter?.updateGroupProfile(group.name, group.declaration, group.cover)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onEventUpdateProfile(event: GroupUpdateEvent) {
        // Unlike ProfileUpdateEvent, this event carries only an id, so the whole profile is loaded
        // again.
        if (presenter.isCurrentGroup(event.groupId)) {
            presenter.getGroupProfile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0 for both ids.
        val inviteUid = arguments?.getLong("GROUP_INVITE_UID", 0L) ?: 0L
        val groupId = arguments?.getLong("group_id", 0L) ?: 0L
        EventBusHelper.register(this)
        // The group data must reach the presenter before getGroupProfile, which loads the group it
        // was given.
        presenter.setGroupData(groupId, inviteUid)
        presenter.getGroupProfile()
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.errorView.hide()
        // Ends any pull to refresh in progress, so only the loading view shows the wait.
        mBinding.pullRefresh.finishRefresh()
        mBinding.loadingView.show()
    }

    override fun showContent() {
        super.showContent()
        mBinding.errorView.hide()
        mBinding.loadingView.hide()
    }

    override fun showMessage(message: String) {
        // Shows the error view, whose click calls getGroupProfile again (set in initViews), and the
        // message itself as a toast, which outlives the page when the presenter closes it next.
        mBinding.errorView.showError()
        toast(message)
    }

    override fun showToast(message: String) {
        // Centered on screen, unlike the toast used by showMessage.
        ToastUtils.show(mContext, message, Gravity.CENTER)
    }

    override fun showGroupInfo(
        cover: String,
        groupName: String,
        groupId: String,
        declaration: String,
        memberCount: String
    ) {
        mBinding.ivGroupAvatar.loadRoundImage(cover, R.drawable.icon_avatar_default_square)
        mBinding.tvGroupName.text = groupName
        mBinding.tvGroupId.text = groupId
        // An empty declaration hides the sign line instead of leaving a blank row.
        mBinding.tvGroupSign.visibility = if (declaration.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.tvGroupSign.text = declaration
        mBinding.tvGroupMemberCount.text = memberCount
    }

    /**
     * A nested class, not an inner one, so it reaches the fragment only through the reference it
     * holds; being inside the fragment class lets it read the private voiceRoomAdapter.
     */
    class VoiceRoomItemClickListener(
        private val fragment: GroupProfileFragment
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            Analytics.trackEvent(fragment, -1011L, 14)
            // The tapped row is looked up by position in the adapter's current data.
            val bean = fragment.voiceRoomAdapter.data[position]
            // Stops when the fragment is no longer attached to an activity.
            val activity = fragment.activity ?: return
            RoomRequester(activity).joinRoom(bean.voice_room_id, "", VoiceRoomJoinCallback(activity, this, bean))
        }

        /**
         * Keeps the activity, the click listener (for toasts through its fragment) and the tapped
         * room, which onError needs to retry.
         */
        class VoiceRoomJoinCallback(
            private val activity: FragmentActivity,
            private val listener: VoiceRoomItemClickListener,
            private val bean: VoiceRoomListBean
        ) : RequestCallback2<VoiceRoomCombineInfo>() {
            override fun onSuccess(info: VoiceRoomCombineInfo?) {
                super.onSuccess(info)
                // Navigation is given the full response plus a callback that enters the room.
                ArouterNavigator.navigateVoiceRoom(
                    info,
                    0L,
                    object : ArouterNavigator.Callback {
                        override fun execute(): Boolean {
                            // Enters the room id from the response, or -1 when absent. The result
                            // is false when VoiceRoomManager has no instance.
                            return VoiceRoomManager.getInstance()?.enterRoom(
                                activity, info?.voice_room?.voice_room_id ?: -1L
                            ) ?: false
                        }
                    })
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                // A null error or code counts as 0. Only error code 5150 hands the tapped room's
                // id to VoiceRoomJoiner; every other error is shown as a toast.
                if (ColorUtils.orDefault(error?.code, 0) == 5150) {
                    VoiceRoomJoiner(activity).join(bean.voice_room_id)
                } else {
                    // Falls back to the generic network error text when the error or its message
                    // is null.
                    val message = error?.message ?: listener.fragment.getString(R.string.net_error)
                    listener.fragment.toast(message)
                }
            }
        }
    }

    override fun showTags(tagList: MutableList<GroupTagBean>) {
        // The row is cleared and rebuilt on each call, and stays visible even if the list is empty
        // or every tag is skipped.
        mBinding.llGroupTags.visibility = View.VISIBLE
        mBinding.llGroupTags.removeAllViews()
        // One params object, 18dp high with a 6dp right margin, is shared by every tag view.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 18f))
        params.setMargins(0, 0, DensityUtils.dp2px(mContext, 6f), 0)
        for (tag in tagList) {
            // Tags without text produce no view.
            if (tag.desc.isNullOrEmpty()) {
                continue
            }
            val textPadding = DensityUtils.dp2px(mContext, 8f)
            val textView = TextView(mContext)
            textView.setPadding(textPadding, 0, textPadding, 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            // colorOf gets the tag's own text and background colors along with a default color
            // resource for each.
            textView.setTextColor(ColorUtils.colorOf(tag.font_color, R.color.color_333333))
            textView.gravity = Gravity.CENTER
            val bgShape = GradientDrawable()
            bgShape.setColor(ColorUtils.colorOf(tag.back_color, R.color.color_c1c1c1))
            bgShape.cornerRadius = DensityUtils.dp2px(mContext, 10f).toFloat()
            textView.includeFontPadding = false
            textView.background = bgShape
            textView.text = tag.desc
            // A long tag stays on one line and ends with an ellipsis.
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            mBinding.llGroupTags.addView(textView, params)
        }
    }

    override fun showVoiceRooms(show: Boolean, roomList: MutableList<VoiceRoomListBean>) {
        mBinding.csGroupVoiceRoom.visibility = if (show) View.VISIBLE else View.GONE
        // When hidden, the adapter keeps whatever rooms it already had.
        if (!show) {
            return
        }
        voiceRoomAdapter.setNewData(roomList)
    }

    override fun showMuteSetting(show: Boolean, muted: Boolean) {
        if (show) {
            mBinding.csGroupSetting.visibility = View.VISIBLE
        }
        // The section is switched on above only when show is true, but the mute row itself follows
        // show in both directions.
        mBinding.llGroupMuteMessage.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.switcherMuteMessage.isChecked = muted
        // Attached after isChecked is set, so the initial state set here is not reported to the
        // presenter by this listener.
        mBinding.switcherMuteMessage.setOnCheckedChangeListener { _, isChecked ->
            presenter.switchGroupMuteStatus(isChecked)
        }
    }

    override fun showMembers(show: Boolean, memberList: MutableList<GroupMemberBean>) {
        mBinding.csGroupMember.visibility = if (show) View.VISIBLE else View.GONE
        // When hidden, the adapter keeps whatever members it already had.
        if (!show) {
            return
        }
        memberAdapter.setNewData(memberList)
    }

    override fun showGroupData(showEdit: Boolean, showData: Boolean, groupDataScheme: String) {
        // Either item is enough to reveal the shared settings section; both false leaves it as it
        // was.
        if (showEdit || showData) {
            mBinding.csGroupSetting.visibility = View.VISIBLE
        }

        mBinding.tvGroupInfoEdit.visibility = if (showEdit) View.VISIBLE else View.GONE
        mBinding.viewDividerGroupInfoEdit.visibility = if (showEdit) View.VISIBLE else View.GONE

        mBinding.tvGroupData.visibility = if (showData) View.VISIBLE else View.GONE
        mBinding.viewDividerGroupData.visibility = if (showData) View.VISIBLE else View.GONE
        // A click listener is only attached when the data entry is shown, carrying the scheme from
        // this call.
        if (showData) {
            mBinding.tvGroupData.setOnClickListener(GroupDataClickListener(groupDataScheme))
        }
    }

    /**
     * Opens the given scheme through ArouterNavigator on each click.
     */
    class GroupDataClickListener(private val groupDataScheme: String) : View.OnClickListener {
        override fun onClick(view: View?) {
            ArouterNavigator.openScheme(groupDataScheme)
        }
    }

    /**
     * 显示消息弹窗
     */
    private fun showMessageDialog(message: String?) {
        // Null or empty explanations show nothing.
        if (message.isNullOrEmpty()) {
            return
        }
        ConfirmDialog(mContext).apply {
            // The back key does not close the dialog, but a tap outside it does.
            setBackCancelable(false)
            setConfirmText(getString(R.string.know))
            setContent(message)
            setOutsideCancelable(true)
        }.show()
    }

    override fun showBottomAction(show: Boolean, text: String?, isPrimary: Boolean) {
        mBinding.tvBottomAction.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            return
        }
        // Clicks are switched back on here, since setBottomActionState may have disabled them
        // while loading.
        mBinding.tvBottomAction.isClickable = true
        // isPrimary picks between the two button backgrounds; setBottomActionState reuses the same
        // two drawables.
        if (isPrimary) {
            mBinding.tvBottomAction.setBackgroundResource(R.drawable.shape_gradient_ffb3cf_ffd1bf_r30)
        } else {
            mBinding.tvBottomAction.setBackgroundResource(R.drawable.shape_gradient_button_r30)
        }
        // A null text leaves the button blank.
        mBinding.tvBottomAction.text = text
        mBinding.tvBottomAction.setOnClickListener {
            presenter.onClickBottomAction()
        }
    }

    override fun showDisband(show: Boolean, isPresidentOrTransfer: Boolean, confirmCallBack: () -> Unit) {
        mBinding.tvGroupDisband.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // isPresidentOrTransfer picks disband wording; otherwise the same button and dialog
            // offer leaving the group.
            mBinding.tvGroupDisband.text = getString(if (isPresidentOrTransfer) R.string.group_disband else R.string.leave_group)
            // 埋点-底部展示解散按钮
            Analytics.trackEvent(mContext, -1014, 14)
            mBinding.tvGroupDisband.setOnClickListener {
                // A new dialog is built on each tap, with the title and action text matching the
                // button label.
                val dialog = ConfirmDialog(mContext).apply {
                    setTitle(getString(if (isPresidentOrTransfer) R.string.disband_group_title else R.string.leave_group_title))
                    setCancelText(getString(if (isPresidentOrTransfer) R.string.disband_group_cancel else R.string.leave_group_cancel))
                    setConfirmText(getString(R.string.think_again))
                    setActionListener(object : GroupActionListener {
                        override fun onSuccess(data: Any?) {
                        }

                        override fun onConfirm(isConfirmed: Boolean) {
                            // The action text sits on the cancel button (the confirm button says
                            // think_again), so only the cancel button (isConfirmed false) runs it.
                            if (!isConfirmed) confirmCallBack()
                        }

                        override fun onError(error: GroupActionError?) {

                        }
                    })
                }
                dialog.showDialog()
            }
        } else {
            // 埋点-底部不展示解散按钮
            Analytics.trackEvent(mContext, -1013, 14)
        }
    }

    override fun setBottomActionState(isLoading: Boolean, btnText: String) {
        // While loading, taps are ignored so the action cannot be started twice.
        if (isLoading) {
            mBinding.tvBottomAction.isClickable = false
            mBinding.tvBottomAction.setBackgroundResource(R.drawable.shape_gradient_ffb3cf_ffd1bf_r30)
        } else {
            mBinding.tvBottomAction.isClickable = true
            mBinding.tvBottomAction.setBackgroundResource(R.drawable.shape_gradient_button_r30)
        }
        // The text is replaced in both states.
        mBinding.tvBottomAction.text = btnText
    }

    @SuppressLint("SetTextI18n")
    override fun showReputation(reputation: GroupReputationBean?, wealth: GroupWealthBean?) {
        // The whole section hides only when both beans are null; with one of them present, the
        // other's fields fall back to empty text or 0.
        if (reputation == null && wealth == null) {
            mBinding.csExtraInfo.visibility = View.GONE
            return
        }
        mBinding.csExtraInfo.visibility = View.VISIBLE

        mBinding.tvGroupWealthValue.text = wealth?.wealth ?: ""
        mBinding.tvReputationValue.text = reputation?.total_reputation ?: ""

        mBinding.tvGroupCurrentLevel.text = reputation?.current_level ?: ""
        mBinding.tvGroupNextLevel.text = reputation?.next_level ?: ""

        // For example, current_reputation 30 and need_reputation 100 give a bar at 30 of 100 and
        // the text "30 / 100"; a missing reputation gives 0 / 0.
        mBinding.progressbarReputation.max = reputation?.need_reputation ?: 0
        mBinding.progressbarReputation.progress = reputation?.current_reputation ?: 0
        mBinding.tvReputationProgress.text = ("${reputation?.current_reputation ?: 0} / ${reputation?.need_reputation ?: 0}")

        // The listeners are set again on each call, so a tap shows the explanation from the most
        // recent data.
        mBinding.csGroupWealth.setOnClickListener {
            showMessageDialog(wealth?.explanation)
        }
        mBinding.csReputation.setOnClickListener {
            showMessageDialog(reputation?.explanation)
        }
    }

    /**
     * An inner class so convert can pass the fragment to Analytics.trackExposure.
     */
    inner class GroupVoiceRoomListAdapter(
        data: MutableList<VoiceRoomListBean>
    ) : BaseQuickAdapter<VoiceRoomListBean, DefaultViewHolder>(R.layout.item_group_voice_room, data) {

        override fun convert(helper: DefaultViewHolder, bean: VoiceRoomListBean?) {
            // Rows without a bean are left as they are.
            if (bean == null) {
                return
            }
            helper.getView<NetImageView>(R.id.iv_group_avatar).loadRoundImage(
                bean.cover,
                R.drawable.icon_avatar_default_square
            )
            helper.setText(R.id.tv_room_name, bean.name)
            // A null heat value shows as empty text.
            helper.setText(R.id.tv_room_hot, bean.heat_show ?: "")
            // trackExposure fires on every bind, so a row scrolled back into view is reported again.
            Analytics.trackExposure(this@GroupProfileFragment, -1011, 14)
        }
    }

    /**
     * An inner class of the fragment, built in its field initializers.
     */
    inner class GroupMemberListAdapter(
        data: MutableList<GroupMemberBean>
    ) : BaseQuickAdapter<GroupMemberBean, DefaultViewHolder>(R.layout.item_group_member, data) {

        override fun convert(helper: DefaultViewHolder, bean: GroupMemberBean?) {
            if (bean == null) {
                return
            }
            val avatar = helper.getView<NetImageView>(R.id.iv_avatar)
            // A bean marked isMore is drawn as the "more" cell with a fixed icon instead of a
            // member avatar.
            if (bean.isMore == true) {
                avatar.setImageResource(R.drawable.icon_group_member_more)
            } else {
                avatar.loadImage(bean.avatar, R.drawable.icon_avatar_default)
            }

            // The type label is shown only when the bean gives a nonzero background resource;
            // setGone with false hides it otherwise, so a recycled cell does not keep an old
            // label.
            if (bean.getMemberTypeBgRes() != 0) {
                helper.setText(R.id.tv_type, bean.getMemberType())
                    .setBackgroundRes(R.id.tv_type, bean.getMemberTypeBgRes())
                    .setVisible(R.id.tv_type, true)
            } else {
                helper.setGone(R.id.tv_type, false)
            }
            helper.setText(R.id.tv_name, bean.nick ?: "")
        }
    }

}
