/*
 * Runs the voice-room screen. It takes a room either as a parcelled VoiceRoomCombineInfo or as an
 * id it loads from the server, derives a VoiceRoomInfo from it, checks recording permission and
 * then hands both to the VoiceRoomManager singleton to join. The activity registers itself as the
 * manager's callback in onCreate, so the manager drives the seat grid, message list, bottom bar,
 * heart rates and end view back through the overridden callback methods. combineInfo is the state
 * shared by the click handlers and callbacks for role, ids and flags, and bindCombineInfo must set
 * it before refreshRoomViews runs or the lazily built seatActionDialog is first touched. Gift
 * effects are fed from a queue of combo queues into two popups, and entrance effects are fed from
 * the manager's enter queue, one banner every two seconds. Once a room ends, an end view is
 * inflated a single time and back presses then leave the room instead of only closing the page.
 */
package cn.lannenia.maybe.message.voiceroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.honey.chat.R
import cn.lannenia.base.activity.BaseActivity
import cn.lannenia.base.view.banner.loader.ImageLoader
import cn.lannenia.common.bean.EmoticonBean
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.bean.SVGADialogBean
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment
import cn.lannenia.im.custom.command.GiftChatRoomAttachment
import cn.lannenia.im.ui.adapter.VoiceRoomMessageListAdapter
import cn.lannenia.im.voiceroom.model.VoiceRoomInfo
import cn.lannenia.im.voiceroom.model.VoiceRoomSeat
import cn.lannenia.im.voiceroom.model.VoiceRoomUser
import cn.lannenia.maybe.bean.BannerBean
import cn.lannenia.maybe.bean.GiftNewFlagEvent
import cn.lannenia.maybe.bean.HeartRateWrapper
import cn.lannenia.maybe.bean.VRBaseInfo
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo
import cn.lannenia.maybe.bean.VoiceRoomEndBean
import cn.lannenia.maybe.dialog.BottomDialog
import cn.lannenia.maybe.dialog.ReportDialog
import cn.lannenia.maybe.dialog.VoiceRoomHeartBeatSettingDialog
import cn.lannenia.maybe.dialog.VoiceRoomOnlineUserListDialog
import cn.lannenia.maybe.dialog.VoiceRoomWaitSeatListDialog
import cn.lannenia.maybe.message.voiceroom.adapter.SeatAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import core.module.app.account.FeatureFlags as UserSession
import core.module.app.databinding.ActivityVoiceRoomBinding
import app.dialog.ConfirmDialog
import app.dialog.DialogCallback
import app.dialog.GiftQueuePopup
import app.dialog.MessageInputDialog
import app.dialog.MinimizeDialog
import app.dialog.MoreMenuDialog
import app.dialog.RoomChildFragment
import app.dialog.SeatApplyHelper
import app.dialog.ShareDialog
import app.dialog.VoiceRoomActionDialog
import core.module.app.dialog.VoiceRoomPopup
import core.module.app.dialog.popup.AnnouncementPopup
import core.module.app.dialog.popup.EmojiPlayer
import core.module.app.ext.dp2px
import core.module.app.ext.getResColor
import core.module.app.ext.isHeartRateOn
import core.module.app.ext.toast
import core.module.app.ext.toastRes
import core.module.app.ext.toastText
import core.module.app.ext.trackClick
import core.module.app.ext.trackView
import core.module.app.message.voiceroom.RoomRequester
import core.lib.common.VoiceRoomCallback
import core.module.app.message.voiceroom.VoiceRoomManager
import core.module.app.message.voiceroom.emoticon.dialog.EmoticonPanel
import core.module.app.message.voiceroom.menu.ActionWrapper
import app.router.ArouterNavigator
import app.core.main.scheme.SchemaRouter
import core.module.app.user.model.UserInfoRequester
import core.module.base.view.banner.listener.BannerPageListener
import core.module.common.DensityUtils
import core.module.common.HighLightUtils
import core.module.common.IPageStatus
import core.module.common.JsonParamsBuilder
import core.module.common.PermissionUtils
import core.module.common.toast.ToastUtils
import common.net.callback.RequestCallback2
import common.net.error.ApiError
import core.module.common.permission.PermissionCallback
import app.core.common.stat.StatisticsUtils
import core.module.common.stats.Analytics
import app.lib.im.model.ChatMessage
import core.module.im.bean.ChatMessageWrapper
import common.widget.divider.DividerDecoration
import ext.ui.common.SvgaDialogPlayer
import util.route.RouteParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.LinkedList

/**
 * 语音房主界面
 */
@Route(path = "/chat/voice_room")
class VoiceRoomActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener,
    VoiceRoomActionDialog.SeatActionListener, IPageStatus, VoiceRoomCallback {

    /**
     * Inflated in onCreate only after the entry-data check passes, so members reached before that
     * point must not use it.
     */
    private lateinit var binding: ActivityVoiceRoomBinding
    /**
     * Created in refreshRoomViews; while it is null, onReceiveMessage, isNearBottom and
     * scrollToLatest return without touching the list.
     */
    private var messageAdapter: VoiceRoomMessageListAdapter? = null
    /**
     * Last visible-frame height seen by onGlobalLayout; 0 means nothing has been measured yet,
     * which makes the first layout pass skip the comparison.
     */
    private var windowHeight = 0
    /**
     * Set by showEndView; it decides whether a back press only closes the page or also exits the
     * room.
     */
    private var isEnded = false
    /**
     * Raised when the user goes to app settings from the microphone-permission dialog; onResume
     * clears it and retries checkMicAndJoin once.
     */
    private var pendingPermissionCheck = false

    /**
     * Room state from the server, assigned only when bindCombineInfo sees a live room. Callbacks
     * later change it in place (heart-rate switch, role, manager list, collect status, gift flag,
     * voice_room), so reads elsewhere see those updates.
     */
    private var combineInfo: VoiceRoomCombineInfo? = null
    /**
     * Join parameters built from combineInfo in bindCombineInfo and passed with it to joinRoom.
     */
    private var voiceRoomInfo: VoiceRoomInfo? = null
    /**
     * After the room has ended, leaveRoom calls exitRoom and then finishes. Otherwise only finish
     * is called, with no exitRoom, which is the same path the menu's minimize action takes.
     */
    override fun onBackPressed() {
        if (isEnded)
        // 若当前房间已结束,则直接关闭页面并退出聊天室
            leaveRoom()
        else
            finishPage()
    }
    /**
     * JSON carrying room_id, built in onCreate and embedded in the page statistics returned by
     * getStatisticsJson.
     */
    private var args = ""
    /**
     * Handles the views registered with this listener near the end of refreshRoomViews; the top
     * more button has its own lambda and does not come through here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_leave_room -> { // 关闭(退出语音房)
                trackClick(this, -215, 13)
                onBackPressed()
            }
            R.id.tv_bottom_message -> {
                // When the manager refuses sending, the method returns before any tracking or
                // dialog happens.
                if (!VoiceRoomManager.instance().canSendMessage())
                    return
                // 进入公屏
                trackClick(this, -201, 13)
                // The placeholder comes from the chat room's input config and is null when the
                // room data lacks it.
                MessageInputDialog.show(supportFragmentManager, combineInfo?.getChat_room()?.getInput()?.getPlaceholder_tip(), object : MessageInputDialog.MessageInputCallback {
                    override fun onSend(content: String) {
                        // 点击发送按钮
                        trackClick(this@VoiceRoomActivity, -2011, 13)
                        VoiceRoomManager.instance().sendTextMessage(content)
                    }
                })
            }
            // Passes true as the first argument and includes the heart-rate flag, while the top
            // more button passes false and leaves the flag out.
            R.id.iv_bottom_set ->
                moreMenu.show(true, combineInfo?.isAnchor() == true, combineInfo?.isHeartRateOpen() ?: false)
            R.id.iv_bottom_microphone -> // 开/关麦
                VoiceRoomManager.instance().switchMicrophone(forceChange = true)
            R.id.iv_bottom_chat -> { // 进入会话
                trackClick(this, -202, 13)
                ArouterNavigator.navigate("/main/main", RouteParams.build(0))
            }
            R.id.iv_bottom_seat_apply -> { // 申请上麦
                trackClick(this, -203, 13)
                // Passes no seat, unlike the seat grid, which passes the seat that was tapped.
                VoiceRoomManager.instance().applySeat(this, null)
            }
            R.id.cs_bottom_apply_list ->
                // 申请列表
            {
                    // The red dot is cleared before the list opens; showApplyRedHint sets it again
                    // when a new application arrives.
                    binding.viewRedHintApply.visibility = View.GONE
                    // Both ids fall back to 0 when room data is missing, and both callbacks are
                    // empty here.
                    VoiceRoomWaitSeatListDialog.newInstance(this, combineInfo?.getLive_record()?.getLive_record_id() ?: 0L, combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L, supportFragmentManager, {
                    }, true, {
                    })
                }
            R.id.lottie_gift ->
                // 点击礼物图标
            {
                    trackClick(this, -204, 13)
                    showRewardDialog()
                }
            R.id.iv_bottom_emotion -> {
                trackClick(this, -1230, 13)
                // Tracking with the emoticon name happens only for a non-null bean, but
                // sendEmoticon is called even when the bean is null.
                EmoticonPanel.show(mActivity, "VOICE_ROOM", supportFragmentManager, object : EmoticonPanel.EmoticonSelectListener {
                    override fun onSelect(bean: EmoticonBean?) {
                        if (bean != null) {
                            trackClick(this@VoiceRoomActivity, -1231, 13, JsonParamsBuilder.create().apply { put("name", bean.name ?: "") }.build().toString())
                        }
                        VoiceRoomManager.instance().sendEmoticon(bean)
                    }
                })
            }

            R.id.tv_chat_room_collect -> { // 收藏/取消收藏
                trackClick(this, -210, 13)
                toggleCollect()
            }
            R.id.tv_contributions_list -> { // 贡献榜
                trackClick(this, -207, 13)
                // A non-empty contribution URL is routed through SchemaRouter and ends the
                // handler. Otherwise the online-user list opens in ranking mode, where a null user
                // opens the reward panel and a chosen user goes to operateSeat.
                combineInfo?.getVoice_room()?.getContribution_url()?.let {
                    if (it.isNotEmpty()) {
                        // 跳转外链
                        SchemaRouter.handleScheme(combineInfo?.getVoice_room()?.getContribution_url(), null)
                        return
                    }
                }
                VoiceRoomOnlineUserListDialog.newInstance(this, combineInfo?.getLive_record()?.getLive_record_id()
                    ?: 0L, combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L, supportFragmentManager, false, { user: VoiceRoomUser? ->
                    if (user == null)
                        showRewardDialog()
                    else
                        VoiceRoomManager.instance().operateSeat(null, user)
                }, true)
            }
            // The top-three avatar strip and the count text both open the same online list with an
            // empty callback.
            R.id.cs_online_user, R.id.tv_online_number -> // 在线人数
            {
                trackClick(this, -209, 13)
                VoiceRoomOnlineUserListDialog.newInstance(this, combineInfo?.getLive_record()?.getLive_record_id()
                    ?: 0L, combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L, supportFragmentManager, false, { }, false)
            }
            R.id.tv_announcements -> // 点击公告
            {
                trackClick(this, -208, 13)
                // The popup is anchored to the announcement text and opens only when the room has
                // an announcement.
                combineInfo?.getVoice_room()?.getRoom_announcement()?.let {
                    announcementPopup.show(it, binding.tvAnnouncements)
                }
            }
        }
    }

    /**
     * The listener is set first so that manager callbacks, including those fired by exitRoom
     * below, reach this activity. Entry needs either a parcel under voice_room_info or a positive
     * room_id extra; with neither, it shows a toast and leaves at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VoiceRoomManager.instance().setListener(this)
        val idForEnter = intent.getLongExtra("room_id", 0)
        val infoForEnter = intent.getParcelableExtra<Parcelable>("voice_room_info") as? VoiceRoomCombineInfo
        if (infoForEnter == null && idForEnter <= 0) {
            toastRes(null, R.string.load_data_failed_rejoin)
            leaveRoom()
            return
        }
        // The statistics room id is the explicit extra when it is positive, otherwise the parcel's
        // room id. For example, room_id 0 plus a parcel for room 88 gives the JSON room_id "88".
        args = if (idForEnter > 0) {
            JsonObjectArgs.roomId(idForEnter.toString())
        } else {
            JsonObjectArgs.roomId((infoForEnter?.getVoice_room()?.getVoice_room_id()
                ?: 0L).toString())
        }

        binding = ActivityVoiceRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sizes the spacer view to the status bar height so the content starts below it.
        binding.viewStatusBar.layoutParams?.height = DensityUtils.getStatusBarHeight(this)
        // Used for keyboard detection in onGlobalLayout and removed again in onDestroy.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // If the manager already holds a room whose id differs from the positive id in the parcel,
        // exitRoom is called on it before the new data is bound.
        if (infoForEnter != null) {// 优先使用外部传入的房间数据
            VoiceRoomManager.instance().getCombineInfo()?.let {
                if ((infoForEnter.getVoice_room()?.getVoice_room_id()
                        ?: 0L) > 0L && infoForEnter.getVoice_room()?.getVoice_room_id() != it.getVoice_room()?.getVoice_room_id()) {
                     VoiceRoomManager.instance().exitRoom(this, false, false)
                }
            }
            bindCombineInfo(infoForEnter)
        } else {// 否则,查询房间信息
            // Same check for the id path: a positive id that differs from the manager's current
            // room makes it exit that room before loading.
            VoiceRoomManager.instance().getCombineInfo()?.let {
                if (idForEnter > 0 && idForEnter != it.getVoice_room()?.getVoice_room_id())
                     VoiceRoomManager.instance().exitRoom(this, false, false)
            }
            loadRoom(idForEnter)
        }
        // Registered last; onDestroy unregisters it, and events arrive through onEvent.
        EventBus.getDefault().register(this)
    }

    private object JsonObjectArgs {
        fun roomId(roomId: String): String {
            return JsonParamsBuilder.create().apply { put("room_id", roomId) }.build().toString()
        }
    }

    /**
     * Shows the loading view while fetching. A null model or a request error shows a toast and
     * leaves the room. A room that is not live goes straight to the end view, and a live one is
     * bound and joined.
     */
    fun loadRoom(roomId: Long) {
        binding.loadingView.show()
        roomRequester.getRoomInfo(roomId, "", object : RequestCallback2<VoiceRoomCombineInfo>() {
            override fun onSuccess(model: VoiceRoomCombineInfo?) {
                binding.loadingView.hide()
                if (model == null) {
                    toastRes(null, R.string.load_data_failed_rejoin)
                    leaveRoom()
                    return
                }

                if (model.getLiving()) {
                    bindCombineInfo(model)
                } else {
                    showEndView(model.getVoice_room()?.getRoom_bg_img(), buildEndBean(model))
                }
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                binding.loadingView.hide()
                toastText(null, error?.message ?: getString(R.string.load_data_failed_rejoin))
                leaveRoom()
            }

        })
    }

    /**
     * 组装结束页数据 如果到结束页面，提供数据给结束界面用
     */
    private fun buildEndBean(model: VoiceRoomCombineInfo?): VoiceRoomEndBean {
        // Takes the cover image, room name and not-live tip from the model and uses a fixed
        // message when the tip is missing. The three blank strings leave the remaining text fields
        // empty.
        return VoiceRoomEndBean(model?.getVoice_room()?.getCover_img(), "", "", "",
            model?.getVoice_room()?.getRoom_name(), model?.getNo_live()?.getTip_msg() ?: "当前房间未在直播中")
    }

    /**
     * Only a live room is stored. Its media room name, live record id, join token and chat room id
     * are copied into a new VoiceRoomInfo. The creator is the current session user when this user
     * is the anchor, and otherwise the room owner, with uid 0 and sex -1 when the owner is
     * missing. Views are refreshed before the join is attempted.
     */
    private fun bindCombineInfo(model: VoiceRoomCombineInfo) {
        if (model.getLiving()) {
            // 直播中
            combineInfo = model
            voiceRoomInfo = VoiceRoomInfo().apply {
                setMediaRoomId(combineInfo?.getLive_record()?.getNim_media_room_name())
                live_record_id = combineInfo?.getLive_record()?.getLive_record_id() ?: 0L
                setToken(combineInfo?.getLive_record()?.getNim_join_room_token())
                setChatRoomId(combineInfo?.getChat_room()?.getNim_chat_room_id().toString())
                if (combineInfo?.isAnchor() == true) {
                    setCreatorUser(VoiceRoomUser(UserSession.getUid(), UserSession.getAccid(), UserSession.getNickname(), UserSession.getAvatar(), UserSession.getAvatarDress(), UserSession.getGender()))
                } else {
                    setCreatorUser(VoiceRoomUser(combineInfo?.getRoom_owner()?.uid
                        ?: 0L, combineInfo?.getRoom_owner()?.im_account?.accid, combineInfo?.getRoom_owner()?.nick_name, combineInfo?.getRoom_owner()?.avatar, combineInfo?.getRoom_owner()?.avatar_dress, combineInfo?.getRoom_owner()?.sex
                        ?: -1))
                }
                name = combineInfo?.getVoice_room()?.getRoom_name()
            }
            refreshRoomViews()
            checkMicAndJoin()

        } else {
            // 不在直播中,显示结束页面
            showEndView(model.getVoice_room()?.getRoom_bg_img(), buildEndBean(model))
        }
    }

    /**
     * Joins only when both voiceRoomInfo and combineInfo are set, either at once or after the
     * runtime grant. A denial shows a dialog that cannot be dismissed by tapping outside:
     * confirming opens app settings and sets the flag that onResume checks, and cancelling leaves
     * the room.
     */
    fun checkMicAndJoin() {
        if (PermissionUtils.hasAudioPermission(this)) {
            // 如果授予录音权限
            if (voiceRoomInfo != null && combineInfo != null) {
                VoiceRoomManager.instance().joinRoom(voiceRoomInfo!!, combineInfo!!)
            }
        } else {
            // 未授予录音权限
            PermissionUtils.request(this, object : PermissionCallback() {
                override fun onResult(grant: Boolean) {
                    if (grant) {
                        if (voiceRoomInfo != null && combineInfo != null)
                            VoiceRoomManager.instance().joinRoom(voiceRoomInfo!!, combineInfo!!)
                    } else {
                        // 显示未开启麦克风权限提示
                        ConfirmDialog(mActivity, object : DialogCallback {
                            override fun onConfirm() {
                                // 跳转系统设置
                                pendingPermissionCheck = true
                                PermissionUtils.openAppSettings(mActivity)
                            }

                            override fun onCancel(isCancel: Boolean) {
                                leaveRoom()
                            }

                        }).apply {
                            setTitleText("提示")
                            setContentText("你未开启麦克风权限，请在设置中打开[麦克风]权限")
                            setConfirmEnable(true)
                            setConfirmText("前往开启")
                            setCancelOutside(false)
                            showDialog()

                        }
                    }
                }

            }, *arrayOf("android.permission.RECORD_AUDIO"))
        }
    }

    private fun finishPage() {
        finish()
    }


    /**
     * Index-aligned with crownViews and with the top-three list passed to updateAvatars.
     */
    private val avatarViews: Array<NetImageView> by lazy {
        arrayOf(binding.ivRank1, binding.ivRank2, binding.ivRank3)
    }
    private val crownViews: Array<ImageView> by lazy {
        arrayOf(binding.ivCrown1, binding.ivCrown2, binding.ivCrown3)
    }

    /**
     * Created on first use, which is the first loadRoom, the heart-rate switch or toggleCollect.
     */
    private val roomRequester by lazy {
        RoomRequester(this)
    }
    private val announcementPopup by lazy {
        AnnouncementPopup(this)
    }

    /**
     * 贡献榜前三头像
     */
    override fun updateAvatars(top3: List<IMUserInfo>?) {
        // 先隐藏全部头像
        avatarViews[0].visibility = View.GONE
        avatarViews[1].visibility = View.GONE
        avatarViews[2].visibility = View.GONE

        // 先隐藏全部帽子
        crownViews[0].visibility = View.GONE
        crownViews[1].visibility = View.GONE
        crownViews[2].visibility = View.GONE

        top3?.forEachIndexed { index, imUserInfo ->
            if (index >= avatarViews.size)
                return@forEachIndexed
            binding.csOnlineUser.visibility = View.VISIBLE
            // 设置帽子
            if (imUserInfo.show_gold_hat)
                crownViews[index].visibility = View.VISIBLE
            // 设置头像
            avatarViews[index].visibility = View.VISIBLE
            avatarViews[index].loadImage(imUserInfo.avatar, R.drawable.icon_avatar_default)
        }
    }

    /**
     * 刷新底部公屏消息
     */
    override fun setBottomMessage(msg: String?) {
        // A null message leaves the current text in place.
        if (msg != null) {
            binding.tvBottomMessage.text = msg
        }
    }


    /**
     * 窗口可见高度增加超过此值时滚动到最新消息
     */
    private val keyboardThreshold: Int = dp2px(80)

    /**
     * 菜单
     */
    private val moreMenu by lazy {
        MoreMenuDialog(mActivity, object : MoreMenuDialog.MoreMenuListener {
            override fun onAction(action: ActionWrapper) {
                when (action.getAction()) {

                    "background" -> combineInfo?.getVoice_room()?.let {
                        // The minimize dialog gets the room id and the live record id, which may
                        // be null.
                        MinimizeDialog.show(supportFragmentManager, it.getVoice_room_id(), combineInfo?.getLive_record()?.getLive_record_id())
                    }
                    "minimize" -> {// 最小化房间
                        trackClick(this@VoiceRoomActivity, -2143, 13)
                        finishPage()
                    }
                    "report" -> {// 举报房间
                        trackClick(this@VoiceRoomActivity, -2141, 13)
                        // The current time in milliseconds is the first argument, and the owner
                        // uid is passed as a string or null.
                        ReportDialog.show(System.currentTimeMillis(), supportFragmentManager, combineInfo?.getRoom_owner()?.uid?.toString(), "VoiceRoom", 0L, combineInfo?.getLive_record()?.getLive_record_id()
                            ?: 0L, combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L)
                    }
                    "setting" -> {// 设置页
                        combineInfo?.getVoice_room()?.let {
                            ArouterNavigator.navigate("/chat/voice_room_set", RouteParams.forRoomSetting(it, combineInfo?.getLive_record()?.getLive_record_id()
                                ?: 0L, 0L))
                        }
                    }
                    "share" -> // 分享房间
                        combineInfo?.getVoice_room()?.let {
                            ShareDialog.show(mActivity, supportFragmentManager, it.getVoice_room_id())
                        }
                    "heart_beat_setting" -> {//佩戴手环弹窗
                        // The dialog receives the adapter's current seat list, so it sees the
                        // heart rates stored on the seats.
                        if (combineInfo?.getVoice_room() != null)
                            VoiceRoomHeartBeatSettingDialog.show(this@VoiceRoomActivity, combineInfo, seatAdapter.getData(), supportFragmentManager)
                    }
                    "heart_beat_open" -> {//是否开启手环
                        // Requires a live record id. On success the heart-rate flag is set locally
                        // and the settings dialog opens, and on failure a toast shows the server
                        // message or a fixed fallback.
                        combineInfo?.getLive_record()?.getLive_record_id()?.let { liveRecordId ->
                            roomRequester.switchHeartRate(liveRecordId, true, object : RequestCallback2<String>() {
                                override fun onSuccess(model: String) {
                                    super.onSuccess(model)
                                    toast("开启成功")
                                    combineInfo?.setHeartRateOpen(true)
                                    if (combineInfo?.getVoice_room() != null)
                                        VoiceRoomHeartBeatSettingDialog.show(this@VoiceRoomActivity, combineInfo, seatAdapter.getData(), supportFragmentManager)
                                }

                                override fun onError(error: ApiError?) {
                                    super.onError(error)
                                    toast(error?.message ?: "开启失败")
                                }
                            })
                        }
                    }
                    "close" -> {// 关闭房间
                        // The anchor must confirm, and confirming calls exitRoom with the first
                        // flag true. A user on a seat must also confirm, and confirming calls
                        // exitRoom with the second flag true. Anyone else exits at once with the
                        // same flags as the on-seat case.
                        trackClick(this@VoiceRoomActivity, -2142, 13)
                        if (combineInfo?.isAnchor() == true) {
                            ConfirmDialog(this@VoiceRoomActivity, object : DialogCallback {
                                override fun onConfirm() {
                                    VoiceRoomManager.instance().exitRoom(this@VoiceRoomActivity, true, false)
                                }

                                override fun onCancel(isCancel: Boolean) {
                                }

                            }).apply {
                                setContentText("关闭后用户将无法进入你的房间，确认关闭房间？")
                                setConfirmEnable(true)
                                setConfirmText("关闭房间")
                                setCancelText("先不关了")
                                setCancelOutside(false)
                                showDialog()
                            }
                            return
                        }
                        if (VoiceRoomManager.instance().isOnSeat()) {
                            // 已在麦上
                            ConfirmDialog(this@VoiceRoomActivity, object : DialogCallback {
                                override fun onCancel(isCancel: Boolean) {
                                }

                                override fun onConfirm() {
                                    VoiceRoomManager.instance().exitRoom(this@VoiceRoomActivity, false, true)
                                }

                            }).apply {
                                setContentText("你当前还在麦上，是否关闭房间？")
                                setConfirmEnable(true)
                                setConfirmText("关闭房间")
                                setCancelText("取消")
                                setConfirmBold(true)
                                setCancelOutside(false)
                                showDialog()
                            }
                            return
                        }
                        VoiceRoomManager.instance().exitRoom(this@VoiceRoomActivity, false, true)

                    }
                }
            }
        })
    }


    /**
     * When enabled, the microphone button replaces the apply button and shows the closed icon if
     * isSeatClosed is true. When disabled, the microphone button is hidden and the apply button
     * appears only for audience members; for other roles its visibility is left as it was.
     */
    override fun updateMicrophoneState(isMicrophoneEnabled: Boolean, isSeatClosed: Boolean) {
        if (isMicrophoneEnabled) {
            // 显示麦克风按钮
            binding.ivBottomMicrophone.visibility = View.VISIBLE
            binding.ivBottomSeatApply.visibility = View.GONE
            binding.ivBottomMicrophone.setImageResource(if (isSeatClosed) R.drawable.icon_microphone_close else R.drawable.icon_microphone)
        } else {
            // 未上麦
            // 隐藏麦克风按钮
            binding.ivBottomMicrophone.visibility = View.GONE
            if (combineInfo?.isAudience() == true) {
                binding.ivBottomSeatApply.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Applies combineInfo to every static view, wires the seat grid and the message list, and
     * registers click listeners. It ends by syncing the microphone state, the online count and the
     * apply red dot with the manager.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshRoomViews() {
        //背景
        try {
            binding.ivRoomBg.loadImage(combineInfo?.getVoice_room()?.getRoom_bg_img(), R.drawable.img_voice_room_bg)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        //语音房名字
        binding.tvChatRoomName.apply {
            // Selecting the text view lets it scroll when it is ellipsized as a marquee.
            isSelected = true
            text = voiceRoomInfo?.getName() ?: "语音房"
        }
        //语音房id
        binding.tvChatRoomId.text = "ID:${combineInfo?.getVoice_room()?.getVoice_room_flag() ?: ""}"

        //收藏状态
        setCollectState(combineInfo?.getVoice_room()?.getCollect_status() ?: false)

        // 贡献榜头像
        updateAvatars(combineInfo?.getLive_record()?.getTop_three_users())
        // 聊天入口
        if (combineInfo?.getChat_room()?.getShow_msg_entrance() == true) {
            trackView(this, -202, 13)
            binding.ivBottomChat.visibility = View.VISIBLE
        } else {
            binding.ivBottomChat.visibility = View.GONE
        }
        // 广告位
        if (combineInfo?.getAd_list()?.size ?: 0 > 0) {
            binding.banner.visibility = View.VISIBLE
            binding.banner.setIndicatorGravity(6)
            binding.banner.setImages(combineInfo?.getAd_list())
            binding.banner.setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                    if (imageView is NetImageView && path is BannerBean) {
                        imageView.loadUrl(path.image)
                    }
                }
            })
            binding.banner.setOnBannerListener(object : BannerPageListener {
                override fun onBannerClick(position: Int) {
                    try {
                        combineInfo?.getAd_list()?.get(position)?.apply {
                            trackClick(this@VoiceRoomActivity, id, 13)
                            SchemaRouter.handleScheme(link, null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
            binding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    try {
                        combineInfo?.getAd_list()?.get(position)?.apply {
                            trackView(this@VoiceRoomActivity, id.toInt(), 13)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
            binding.banner.start()
        } else
            binding.banner.visibility = View.GONE
        // 麦位
        val seatLayoutManager = GridLayoutManager(this, 4)
        seatLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        binding.recyclerviewSeat.apply {
            layoutManager = seatLayoutManager
        }
        // Binding the adapter to the grid is what lets handleAttachment later find seat avatar
        // views through getViewByPosition.
        seatAdapter.bindToRecyclerView(binding.recyclerviewSeat)
        // Tracks mic_number as the 1-based position, and isempty as 2 for an occupied seat and 1
        // for an empty one.
        seatAdapter.setOnItemChildClickListener { _, v, position ->
            val seat = seatAdapter.data[position]
            trackClick(this, -206, 13, JsonParamsBuilder.create().apply {
                put("mic_number", position + 1)
                put("isempty", if (seat.isOn()) 2 else 1)
            }.build().toString())
            if (v.id == R.id.avatar_view || v.id == R.id.iv_seat_empty) {
                //如果点击视图为麦位头像或空麦位图标,开始处理麦位信息
                if (combineInfo?.isAnchor() == true || combineInfo?.isManager() == true) {  // 主持人和管理
                    if (seat.isOn()) {
                        if (seat.isSameAccount(UserSession.getAccid()))
                            onSeatLongPress()
                        else
                            VoiceRoomManager.instance().operateSeat(seat, null)
                    } else {
                        BottomDialog(this).apply {
                            addItem("我要上麦", null, View.OnClickListener {
                                VoiceRoomManager.instance().takeSeat(this@VoiceRoomActivity, seat, onResult = {})
                            })
                            addItem("邀请上麦", null, View.OnClickListener {
                                VoiceRoomOnlineUserListDialog.newInstance(this@VoiceRoomActivity, combineInfo?.getLive_record()?.getLive_record_id()
                                    ?: 0L, combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L, supportFragmentManager, true, { }, false, { })
                            })
                            addItem("取消", true, View.OnClickListener {
                                dismiss()
                            })
                        }.show()
                    }
                } else {
                    // 非管理
                    if (seat.getStatus() == 0 || seat.getStatus() == 4) {
                        VoiceRoomManager.instance().applySeat(this, seat)
                        return@setOnItemChildClickListener
                    }

                    if (seat.getStatus() == 1) {
                        toast("该麦位正在被申请\n请尝试申请其他麦位")
                        return@setOnItemChildClickListener
                    }
                    if (seat.getStatus() == 2 || seat.getStatus() == 5 || seat.getStatus() == 6 || seat.getStatus() == 7) {
                        // 判断当前麦位是否是自己
                        if (seat.isSameAccount(UserSession.getAccid())) {
                            // 下麦菜单
                            onSeatLongPress()
                        } else {
                            if ((combineInfo?.getChat_room()?.getChat_room_id() ?: 0L) > 0L)
                                // The card opens only when the chat room id is positive. A missing
                                // occupant uid or chat room id ends the handler through the elvis
                                // returns.
                                seatActionDialog.showUserCard("VOICE_ROOM",
                                        seat.getUser()?.uid ?: return@setOnItemChildClickListener,
                                        seat.getUser()?.avatar,
                                        seat.getUser()?.nick,
                                        combineInfo?.getChat_room()?.getChat_room_id()
                                                ?: return@setOnItemChildClickListener, this)

                        }
                        return@setOnItemChildClickListener
                    }

                    if (seat.getStatus() == 3) {
                        toast("该麦位已被关闭")
                        return@setOnItemChildClickListener
                    }

                }
            }
        }
        trackView(this, -201, 13)
        trackView(this, -204, 13)
        trackView(this, -207, 13)
        trackView(this, -208, 13)
        trackView(this, -209, 13)
        // Anchors and managers get the settings button and the apply-list entry instead of the
        // apply button. Audience members get the apply button.
        combineInfo?.let {
            if (it.isAnchor() || it.isManager()) {
                binding.ivBottomSet.visibility = View.VISIBLE
                binding.ivBottomSeatApply.visibility = View.GONE
                binding.csBottomApplyList.visibility = View.VISIBLE
            } else {
                binding.ivBottomSeatApply.visibility = View.VISIBLE
                trackView(this, -203, 13)
            }
            it.getChat_room()?.getInput()?.let { input ->
                binding.tvBottomMessage.text = input.getPlaceholder_tip()
            }
            binding.viewRedHintGift.visibility = if (it.getNew_gift_flag()) View.VISIBLE else View.GONE
        }

        // 公屏
        messageAdapter = VoiceRoomMessageListAdapter(VoiceRoomManager.instance().getMessageList(), this)
        binding.rvList.addItemDecoration(DividerDecoration.builder(this).apply { spacing(dp2px(10)) }.build())


        binding.rvList.apply {
            adapter = messageAdapter
            // Posted so the scroll runs after the list has laid out its items.
            post {
                scrollToLatest()
            }


        }
        // Only taps on the item header react. A uid of 0 or the user's own uid opens the user's
        // own profile, and any other uid opens that sender's card; a missing chat room id ends the
        // handler.
        messageAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_item_top) {
                trackClick(this, -205, 13)
                val msgWrapper = adapter.data[position] as ChatMessageWrapper
                if (msgWrapper.getUid() == 0L || msgWrapper.getUid() == UserSession.getUid()) {
                    ArouterNavigator.navigate("/me/info", RouteParams.forUser(UserSession.getUid()))

                } else {
                    seatActionDialog.showUserCard("VOICE_ROOM", msgWrapper.getUid(), msgWrapper.getAvatar(), msgWrapper.getNickName(), combineInfo?.getChat_room()?.getChat_room_id() ?: return@setOnItemChildClickListener, this)
                }
            }

        }
        // 初始化点击监听
        binding.ivLeaveRoom.setOnClickListener(this)
        binding.tvBottomMessage.setOnClickListener(this)
        binding.ivBottomSet.setOnClickListener(this)
        binding.ivBottomChat.setOnClickListener(this)
        binding.ivBottomMicrophone.setOnClickListener(this)
        binding.ivBottomSeatApply.setOnClickListener(this)
        binding.csBottomApplyList.setOnClickListener(this)
        binding.lottieGift.setOnClickListener(this)
        binding.ivBottomEmotion.setOnClickListener(this)
        binding.tvOnlineNumber.setOnClickListener(this)
        binding.tvAnnouncements.setOnClickListener(this)
        binding.tvContributionsList.setOnClickListener(this)
        binding.tvChatRoomCollect.setOnClickListener(this)
        binding.ivMore.setOnClickListener {
            moreMenu.show(false, combineInfo?.isAnchor() == true)
        }
        binding.csOnlineUser.setOnClickListener(this)

        // Hidden for the anchor, shown with view tracking for everyone else.
        if (combineInfo?.isAnchor() == true) {
            // 房主可见
            binding.tvChatRoomCollect.visibility = View.GONE
        } else {
            // 游客可见
            binding.tvChatRoomCollect.visibility = View.VISIBLE
            trackView(this, -210, 13)
        }
        // On a seat, statuses 5, 6 and 7 count as forbidden. Off a seat, the manager's mute state
        // is used. For example, a user on a status-6 seat gets the closed icon even when not
        // muted.
        val mySeat = VoiceRoomManager.instance().getMySeat()
        val isSeatClosed = VoiceRoomManager.instance().isMuted()
        val isSeatForbidden = if (mySeat != null)
            mySeat.getStatus() == 5 || mySeat.getStatus() == 6 || mySeat.getStatus() == 7
        else
            isSeatClosed

        // The microphone counts as enabled whenever the manager does not report the user as off
        // the seat.
        updateMicrophoneState(!VoiceRoomManager.instance().isOffSeat(), isSeatForbidden == true)
        onOnlineUserCount(VoiceRoomManager.instance().getOnlineCount())

        // Shows the red dot if the manager already holds seat applications when the views are
        // built.
        binding.viewRedHintApply.visibility = if (VoiceRoomManager.instance().hasSeatApply()) View.VISIBLE else View.GONE

    }

    /**
     * Unregisters from EventBus, tells the manager the page is going away, removes the layout
     * listener and releases the SVGA player before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        VoiceRoomManager.instance().onPageDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        svgaPlayer.release()
        super.onDestroy()
    }

    /**
     * Only a growth of the visible frame by at least keyboardThreshold triggers a scroll, which is
     * the case when the keyboard closes. For example, 1200 px to 1600 px with a threshold of 240
     * px scrolls, while 1600 px to 1200 px does not.
     */
    override fun onGlobalLayout() {
        // 判断距离上次视图高度变化是否超过阈值,若超过则滚动列表到底部
        val previousHeight = windowHeight
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        windowHeight = rect.height()
        if (previousHeight != 0 && previousHeight != windowHeight)
            if (windowHeight - previousHeight >= keyboardThreshold)
                scrollToLatest()
    }

    /**
     * While the end view is on screen the page stays open, so the user can read the summary before
     * pressing its button.
     */
    override fun onLeaveChatRoom(isFinish: Boolean) {
        // 结束页正在显示时保留页面
        if (endView?.isShown == true) {
            return
        }
        if (isFinish) {
            finish()
        }
    }

    /**
     * A count of 0 or less hides only the number and leaves the avatar container's visibility
     * unchanged.
     */
    override fun onOnlineUserCount(count: Int) {
        if (count > 0) {
            binding.csOnlineUser.visibility = View.VISIBLE
            binding.tvOnlineNumber.visibility = View.VISIBLE
            binding.tvOnlineNumber.text = count.toString()
        } else
            binding.tvOnlineNumber.visibility = View.GONE
    }

    /**
     * Only switches the icon to closed; the state is not changed back here, and
     * updateMicrophoneState or onMicrophoneMuted switch it back.
     */
    override fun onSeatMuted() {
        binding.ivBottomMicrophone.setImageResource(R.drawable.icon_microphone_close)
    }

    override fun onSeatClosed() {
        binding.ivBottomMicrophone.setImageResource(R.drawable.icon_microphone_close)
    }


    /**
     * With an empty adapter, the incoming seat becomes the whole list whatever its index.
     * Otherwise the seat replaces the one at its index and keeps that seat's heart rate, so a seat
     * update does not erase the displayed value. An index past the end, such as 8 in an eight-seat
     * list, only shows a toast.
     */
    override fun updateSeat(seat: VoiceRoomSeat) {
        if (seatAdapter.getData().isEmpty())
            seatAdapter.setNewData(mutableListOf(seat))
        else {
            if (seatAdapter.getData().size > seat.getIndex()) {
                seat.heart_rate = seatAdapter.getData()[seat.getIndex()].heart_rate
                seatAdapter.setData(seat.getIndex(), seat)
            } else
                ToastUtils.show(mContext, "麦位信息异常")

        }
    }


    /**
     * Replaces the whole list, including any heart rates the old seats held.
     */
    override fun updateSeats(seats: List<VoiceRoomSeat>?) {
        seatAdapter.setNewData(seats)
    }

    /**
     * Exits the manager's room before finishing, which is the difference from finishPage.
     */
    override fun leaveRoom() {
        VoiceRoomManager.instance().exitRoom(this, false, false)
        finish()
    }

    /**
     * Page statistics use the room_id JSON built in onCreate.
     */
    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJSONObject(-20, 13, args)
    }

    override fun isShowFloatView(): Boolean {
        return false
    }

    override fun isShowGlobalMessage(): Boolean {
        return false
    }

    /**
     * 下麦菜单
     */
    private fun onSeatLongPress() {
        BottomDialog(this@VoiceRoomActivity).apply {
            addItem(if (VoiceRoomManager.instance().isMuted() == true) "开麦" else "闭麦", null, View.OnClickListener {
                VoiceRoomManager.instance().switchMicrophone(forceChange = true)
            })
            addItem("下麦", null, View.OnClickListener {
                VoiceRoomManager.instance().leaveSeat()
            })
            addItem("取消", true, View.OnClickListener {
                dismiss()
            })
        }.show()
    }


    /**
     * Retries the join after the user returns from app settings. It also resumes the manager's
     * audio player, which onStop pauses.
     */
    override fun onResume() {
        super.onResume()
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false
            checkMicAndJoin()
        }
        VoiceRoomManager.instance().getAudioPlayer().resume()
    }

    override fun onStop() {
        super.onStop()
        VoiceRoomManager.instance().getAudioPlayer().pause()
    }

    /**
     * The listener runs only when seatApplyHelper calls back after checking the user's wealth
     * level.
     */
    override fun requestApplySeat(applySeatListener: () -> Unit) {
        seatApplyHelper.checkApply(UserSession.getWealthLevel()) {
            applySeatListener()
        }
    }

    /**
     * The message is added before the check, so the check runs against the longer list. For
     * example, with 10 items and item 9 visible, the list grows to 11 and 9 ≥ 9 scrolls; with item
     * 7 visible, it stays put. It returns the adapter's data, or null before the adapter exists.
     */
    override fun onReceiveMessage(msg: ChatMessage?): List<ChatMessage>? {
        messageAdapter?.let {
            it.addMessage(msg)
            if (isNearBottom())
                scrollToLatest()
        }
        return messageAdapter?.data
    }

    /**
     * True when the last visible position is within one of the final item. A layout manager that
     * is not linear, or any other exception, yields false.
     */
    fun isNearBottom(): Boolean {
        try {
            val layoutManager: LinearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            messageAdapter?.let {
                return lastVisibleItem >= it.itemCount - 2
            }
            return false
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Jumps straight to the last position without smooth scrolling.
     */
    fun scrollToLatest() {
        messageAdapter?.let {
            val position = it.itemCount - 1
            binding.rvList.layoutManager?.scrollToPosition(position)
        }
    }

    /**
     * A gift with a null gift object returns false at once. A gift plays its SVGA file when its
     * type is SVGA and its URL is non-empty, then joins the popup queue, and returns true only for
     * a combo that is not stopped. An emoji on a seat index of 0 or more plays over that seat's
     * avatar and returns true when it has no spec icons. All other cases return false.
     */
    override fun handleAttachment(wrapper: ChatMessage, attachment: IAttachmentBean): Boolean {
        when (attachment) {
            is GiftChatRoomAttachment -> {
                val gift = attachment.gift ?: return false
                if (TextUtils.equals(gift.ani_type, "SVGA") && !TextUtils.isEmpty(gift.ani_url))
                    svgaPlayer.play(SVGADialogBean(gift.ani_url))
                enqueueGiftAnimation(wrapper as ChatMessageWrapper, attachment)
                if (!attachment.series_send_id.isNullOrEmpty() && !attachment.series_stop)
                    return true
            }
            is ChatRoomEnterAttachment -> {
                showEnterMessage(wrapper as ChatMessageWrapper)
            }
            is ChatRoomEmojiAttachment -> {
                // The attachment is marked as first before it plays.
                attachment.isFirst = true
                if (attachment.seat_index >= 0) {
                    EmojiPlayer(this).play(seatAdapter.getViewByPosition(attachment.seat_index, R.id.avatar_view), attachment.emoji)
                    if (attachment.emoji.spec_icon_urls.isNullOrEmpty())
                        return true
                }
            }
        }
        return false
    }

    /**
     * 显示入场消息
     */
    fun showEnterMessage(msg: ChatMessageWrapper?) {
        // Reads the attachment from the message itself and ignores anything that is not an
        // entrance command. A configured background starts the banner animation, and a non-empty
        // animation URL also plays an SVGA effect carrying the sender's wealth badge and nickname.
        msg ?: return
        val command = CommandAttachmentUtil.getCommand(msg) ?: return
        if (command !is ChatRoomEnterAttachment)
            return
        val wealthPic = msg.getWealthPic()
        val nick = msg.getNickName()
        if (command.income_bg != null)
            showEnterAnimation(msg)
        if (!command.income_ani_url.isNullOrEmpty()) {
            val dialogBean = SVGADialogBean(command.income_ani_url)
            dialogBean.wealth_pic = wealthPic
            dialogBean.nick = nick
            svgaPlayer.play(dialogBean)
        }
    }

    /**
     * The switch status is stored first, with 0 when the wrapper is missing. When the switch is on
     * and the rate list matches the seat count, each seat gets its rate, or "0" for a null rate. A
     * count mismatch changes nothing and returns. A switch that is off or missing clears every
     * seat's rate.
     */
    override fun onHeartRateUpdate(heartRateWrapper: HeartRateWrapper?) {
        combineInfo?.setHeart_rate_switch(heartRateWrapper?.getStatus() ?: 0)
        heartRateWrapper?.getStatus()?.apply {
            if (isHeartRateOn(this)) {
                //开启状态
                if (!heartRateWrapper.getHeart_rate_list().isNullOrEmpty()
                        && heartRateWrapper.getHeart_rate_list().size == seatAdapter.getData().size) {
                    seatAdapter.getData().forEachIndexed { index, seat ->
                        seat.heart_rate = heartRateWrapper.getHeart_rate_list()[index].getHeart_rate() ?: "0"
                        // The REFRESH_HEART_RATE payload lets the adapter rebind only the heart
                        // rate, not the whole seat.
                        seatAdapter.notifyItemChanged(index, SeatAdapter.REFRESH_HEART_RATE)
                    }
                }
                return
            }
        }
        seatAdapter.getData().forEachIndexed { index, seat ->
            seat.heart_rate = ""
            seatAdapter.notifyItemChanged(index, SeatAdapter.REFRESH_HEART_RATE)
        }
    }


    /**
     * 显示收藏状态
     */
    private fun setCollectState(collected: Boolean) {
        // Both the text and the styling switch between the collected and uncollected looks.
        binding.tvChatRoomCollect.text = if (collected) "已收藏" else "收藏"
        if (collected) {
            binding.tvChatRoomCollect.background = getDrawable(R.drawable.shape_white_20_r15)
            binding.tvChatRoomCollect.setTextColor(getResColor(R.color.white_30))
        } else {
            binding.tvChatRoomCollect.background = getDrawable(R.drawable.shape_white_r18)
            binding.tvChatRoomCollect.setTextColor(getResColor(R.color.color_ff4a5e))
        }
    }

    override fun showSeatAction(isAnchor: Boolean, isManager: Boolean, isSelf: Boolean, tips: String?, seat: VoiceRoomSeat?, callback: VoiceRoomActionDialog.SeatActionCallback?) {
        seatActionDialog.showSeatAction(isAnchor, isManager, isSelf, tips, seat, callback, this)
    }

    /**
     * Inflated at most once, from the view stub in showEndView.
     */
    private var endView: View? = null

    /**
     * isEnded is set even when the end view already exists. A view stub can be inflated only once,
     * which is why a second call returns early. Reaching seatActionDialog here builds it if it was
     * never used. Failures while closing the open RoomChildFragment pages are only logged.
     */
    override fun showEndView(url: String?, item: VoiceRoomEndBean) {
        isEnded = true
        if (endView != null) {
            return
        }
        try {
            //隐藏底部面板
            seatActionDialog.dismiss()
            //关闭所有弹窗页
            val fragmentLists = supportFragmentManager.fragments
            fragmentLists.forEach {
                if (it is RoomChildFragment) {
                    it.dismissPage()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        endView = binding.viewStubEnd.inflate()
        endView?.apply {
            // requireViewById throws if any of these ids is missing from the inflated end layout.
            val ivBg = requireViewById<NetImageView>(R.id.iv_room_bg)
            val ivCover = requireViewById<NetImageView>(R.id.iv_cover)
            val tvName = requireViewById<TextView>(R.id.tv_name)
            val tvFinish = requireViewById<TextView>(R.id.tv_finish)
            val tvTip = requireViewById<TextView>(R.id.tv_no_live_tip)
            val csLiveEnd = requireViewById<ConstraintLayout>(R.id.cs_live_end)
            val tvNum = requireViewById<TextView>(R.id.tv_live_people_num)
            val tvTime = requireViewById<TextView>(R.id.tv_live_open_time)
            val tvDiamondTitle = requireViewById<TextView>(R.id.tv_live_income)
            val tvDiamondNum = requireViewById<TextView>(R.id.tv_live_income_num)
            ivCover.loadImage(item.getCover_img(), R.mipmap.img_loading_placeholder)
            tvName.text = item.getRoom_name()
            tvFinish.setOnClickListener { leaveRoom() }
            ivBg.loadImage(url, R.drawable.img_voice_room_bg)
            // An empty tip shows the settlement block, with "-" for a missing participant count or
            // duration. A non-empty tip hides the block and shows the tip with a back label.
            if (item.getNo_live_tip().isNullOrEmpty()) {
                //正常显示收益结算
                csLiveEnd.visibility = View.VISIBLE
                tvTip.visibility = View.GONE
                tvNum.text = item.getParticipate_user_cnt() ?: "-"
                if (item.getLive_duration().isNullOrEmpty())
                    tvTime.text = "-"
                else
                    tvTime.text = item.getLive_duration()
                if (combineInfo?.isAnchor() == true) {
                    //主播端显示钻石数
                    Analytics.trackEvent(mActivity, "page_view", -42L, 13, 0, "", "")
                    tvDiamondTitle.visibility = View.VISIBLE
                    tvDiamondNum.visibility = View.VISIBLE
                    // Only the anchor sees income: the count with the currency name, or 无 when the
                    // count is null.
                    tvDiamondNum.text = if (item.getDiamond_cnt() == null) "无" else "${item.getDiamond_cnt()}${UserSession.getCurrencyName()}"
                } else {
                    //用户端不显示钻石数
                    Analytics.trackEvent(mActivity, "page_view", -41L, 13, 0, "", "")
                    tvDiamondTitle.visibility = View.GONE
                    tvDiamondNum.visibility = View.GONE
                }
                tvFinish.text = "关闭"
            } else {
                Analytics.trackEvent(mActivity, "page_view", -41L, 13, 0, "", "")
                //隐藏收益结算 展示提示文案
                csLiveEnd.visibility = View.GONE
                tvTip.visibility = View.VISIBLE
                tvTip.text = item.getNo_live_tip()
                tvFinish.text = "返回"
            }

        }
    }

    /**
     * Keeps occupied seats whose user is not the current user. For example, seats holding self, A
     * and nobody yield [A], and an empty result shows a toast instead of the panel.
     */
    private fun showRewardDialog() {
        val list = seatAdapter.getData().filter { it.getUser() != null && it.isOn() && it.getUser()?.uid != UserSession.getUid() }
        val rewardSeats: ArrayList<VoiceRoomSeat> = ArrayList()
        rewardSeats.addAll(list)
        if (rewardSeats.isNotEmpty())
            seatActionDialog.showRewardPanel(rewardSeats)
        else
            toast("当前没有可打赏的人")
    }


    /**
     * Created eagerly with an empty list, so callbacks can read it before a room is bound.
     */
    private val seatAdapter = SeatAdapter(ArrayList())

    /**
     * 等待播放的礼物动画队列
     */
    private val giftQueues: LinkedList<LinkedList<ChatMessage>> by lazy {
        LinkedList<LinkedList<ChatMessage>>()
    }

    /**
     * The two popups show in slots 1 and 2 over the seat grid and share one wait line.
     */
    private val giftPopup1 by lazy {
        GiftQueuePopup(mActivity, "VOICE_ROOM")
    }
    private val giftPopup2 by lazy {
        GiftQueuePopup(mActivity, "VOICE_ROOM")
    }
    /**
     * Lazy, so the ids are read from combineInfo only on first access. Later changes are not seen,
     * and access before binding captures zeros and a null id.
     */
    private val seatActionDialog by lazy {
        VoiceRoomActionDialog(this, this, combineInfo?.getLive_record()?.getLive_record_id()
                ?: 0L, combineInfo?.getVoice_room()?.getVoice_room_id()
                ?: 0L, combineInfo?.getChat_room()?.getChat_room_id()
                ?: 0L, combineInfo?.getChat_room()?.getNim_chat_room_id())
    }
    private val seatApplyHelper by lazy {
        SeatApplyHelper(this)
    }
    private val roomPopup by lazy {
        VoiceRoomPopup(this)
    }

    /**
     * 放入动画播放队列
     */
    private fun enqueueGiftAnimation(wrapper: ChatMessageWrapper?, attachment: GiftChatRoomAttachment) {
        wrapper ?: return
        attachment.gift ?: return
        //连击礼物优先并入已有队列
        var found = false
        if (!attachment.series_send_id.isNullOrEmpty()) {

            //检查是否符合播放队列1中的条件
            if (giftPopup1.isShowing) {
                giftPopup1.getCurrentMessage()?.apply {
                    //是否是连击礼物
                    val command = CommandAttachmentUtil.getCommand(this)
                    if (command is GiftChatRoomAttachment && TextUtils.equals(attachment.series_send_id, command.series_send_id)) {
                        if (giftPopup1.getComboQueue() == null)
                            giftPopup1.setComboQueue(LinkedList())
                        giftPopup1.getComboQueue()?.offer(wrapper)
                        giftPopup1.setCombo(true)
                        return
                    }
                }
            }
            //检查是否符合播放队列2中的条件
            if (giftPopup2.isShowing) {
                giftPopup2.getCurrentMessage()?.apply {
                    //是否是连击礼物
                    val command = CommandAttachmentUtil.getCommand(this)
                    if (command is GiftChatRoomAttachment && TextUtils.equals(attachment.series_send_id, command.series_send_id)) {
                        if (giftPopup2.getComboQueue() == null)
                            giftPopup2.setComboQueue(LinkedList())
                        giftPopup2.getComboQueue()?.offer(wrapper)
                        giftPopup2.setCombo(true)
                        return
                    }
                }
            }
            //检查等待队列中的连击礼物 将加入到队尾
            giftQueues.forEach {
                it.first?.let { msg ->
                    //是否是连击礼物
                    val command = CommandAttachmentUtil.getCommand(msg)
                    if (command is GiftChatRoomAttachment && TextUtils.equals(attachment.series_send_id, command.series_send_id)) {
                        it.offer(wrapper)
                        found = true
                    }
                }
            }
        }
        if (!found) {
            val queue = LinkedList<ChatMessage>()
            queue.offer(wrapper)
            giftQueues.offer(queue)
        }
        // With both popups busy, the new chain simply waits in giftQueues.
        if (giftPopup1.isShowing && giftPopup2.isShowing) {
            return
        }
        if (!giftPopup1.isShowing) {
            giftPopup1.show(binding.recyclerviewSeat, giftQueues.poll(), 1)
        }
        if (!giftPopup2.isShowing) {
            giftPopup2.show(binding.recyclerviewSeat, giftQueues.poll(), 2)
        }

        //设置取出即播放
        giftPopup1.setOnDismissListener {
            if (giftQueues.isEmpty())
                return@setOnDismissListener
            giftPopup1.show(binding.recyclerviewSeat, giftQueues.poll(), 1)
            if (!giftPopup2.isShowing) {
                giftPopup2.show(binding.recyclerviewSeat, giftQueues.poll(), 2)
            }
        }
        giftPopup2.setOnDismissListener {
            if (giftQueues.isEmpty())
                return@setOnDismissListener
            if (!giftPopup1.isShowing) {
                giftPopup1.show(binding.recyclerviewSeat, giftQueues.poll(), 1)
            }
            giftPopup2.show(binding.recyclerviewSeat, giftQueues.poll(), 2)
        }
    }


    /**
     * Built on first use and released in onDestroy.
     */
    private val svgaPlayer by lazy {
        SvgaDialogPlayer(mActivity)
    }

    /**
     * Sends the current status, treated as true when the room lacks one. Only a successful
     * response flips the stored status and the button; a failure leaves both unchanged.
     */
    fun toggleCollect() {
        val room = combineInfo?.getVoice_room() ?: return
        val collectStatus = combineInfo?.getVoice_room()?.getCollect_status() ?: true
        roomRequester.collectRoom(room.getVoice_room_id(), collectStatus, object : RequestCallback2<Any>() {
            override fun onSuccess(model: Any?) {
                super.onSuccess(model)
                combineInfo?.getVoice_room()?.setCollect_status(!collectStatus)
                setCollectState(!collectStatus)
            }
        })
    }

    /**
     * Every call first queues its message in the manager's enter queue. While a banner is visible
     * it returns, and the banner's own timer plays the next one. An entry without a background is
     * skipped by recursing with null.
     */
    private fun showEnterAnimation(msg: ChatMessageWrapper?) {
        // 首先, 把进来的人信息放进去
        msg?.let {
            VoiceRoomManager.instance().getEnterQueue().offer(msg)
        }
        if (binding.csPeopleEnterRoot.visibility == View.VISIBLE) {
            // 正在播放
            return
        }
        // 如果当前没有进入动画在播放, 播放下一个人的进入动画
        val enterMsg = VoiceRoomManager.instance().pollEnterMessage() ?: return
        val command = CommandAttachmentUtil.getCommand(enterMsg)
        val incomeBg = (command as? ChatRoomEnterAttachment)?.income_bg
        if (incomeBg == null) {
            // 不是入场消息或没有配置入场特效, 继续播放下一个
            showEnterAnimation(null)
            return
        }
        incomeBg.let { bean ->
            val wealthPic = enterMsg.getWealthPic()
            val nick = enterMsg.getNickName()

            // 左侧入场
            val animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_left_in)
            binding.csPeopleEnterRoot.startAnimation(animation)
            binding.csPeopleEnterRoot.visibility = View.VISIBLE

            // After 2000 ms the banner is hidden and cleared, and the next queued entrance plays.
            // Errors there are only logged.
            binding.csPeopleEnterRoot.postDelayed({
                try {

                    binding.csPeopleEnterRoot.visibility = View.GONE
                    binding.csPeopleEnterRoot.clearAnimation()
                    binding.ivImageStart.clearImage()
                    binding.ivImageEnd.clearImage()
                    binding.ivWealth.clearImage()
                    binding.tvContent.text = ""
                    showEnterAnimation(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 2000)

            // 显示昵称
            val highLightTextBean = HighLightTextBean()
            // Nicknames longer than four characters are cut to four plus "...", and the first four
            // characters are highlighted in the configured colour. For example, abcdefg becomes
            // "abcd... 进入房间" with abcd highlighted.
            highLightTextBean.text= "${if (nick.length > 4) "${nick.substring(0, 4)}..." else nick} 进入房间"
            highLightTextBean.hl_color=bean.text_color
            highLightTextBean.hl_parts= arrayListOf(nick.take(4))
            binding.tvContent.text=HighLightUtils.buildHighLightText(mActivity, highLightTextBean, R.color.white)
            // 显示背景 边框
            val startColor = HighLightUtils.parseColor(bean.start_color)
            val endColor = HighLightUtils.parseColor(bean.end_color)
            val borderColor = HighLightUtils.parseColor(bean.border_color)
            // A gradient is drawn only when both colours parse to non-zero values, and a 1 dp
            // border is added only for a non-zero border colour. Otherwise the default rounded
            // shape is used.
            if (startColor != 0 && endColor != 0) {
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))

                gradientDrawable.cornerRadius = dp2px(20).toFloat()
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                if (borderColor != 0) {
                    gradientDrawable.setStroke(dp2px(1), borderColor)
                }
                binding.csPeopleEnter.background = gradientDrawable
            } else {
                binding.csPeopleEnter.setBackgroundResource(R.drawable.shape_black_20_r20)
            }

            if (wealthPic.isNullOrEmpty()) {
                binding.ivWealth.visibility = View.GONE
            } else {
                binding.ivWealth.visibility = View.VISIBLE
                binding.ivWealth.loadUrl(wealthPic)
            }
            if (bean.start_img.isNullOrEmpty()) {
                binding.ivImageStart.visibility = View.GONE
            } else {
                binding.ivImageStart.visibility = View.VISIBLE
                binding.ivImageStart.loadUrl(bean.start_img)
            }
            if (bean.end_img.isNullOrEmpty()) {
                binding.ivImageEnd.visibility = View.GONE
            } else {
                binding.ivImageEnd.visibility = View.VISIBLE
                binding.ivImageEnd.loadUrl(bean.end_img)
            }
        }


    }


    /**
     * The dismiss is posted for 3000 ms later whether or not the popup was shown, and errors from
     * it are only logged.
     */
    override fun showAnnouncement() {
        combineInfo?.getVoice_room()?.getRoom_announcement()?.let {
            announcementPopup.show(it, binding.tvAnnouncements)
        }
        binding.tvAnnouncements.postDelayed({
            try {
                announcementPopup.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000)
    }

    override fun openLink(link: String?) {
        SchemaRouter.handleScheme(link, null)
    }

    override fun requestUserInfo(id: Long, avatar: String, nick: String) {
        UserInfoRequester(this).getUserInfo(id, 0L, object : RequestCallback2<Any>() {
        })
    }

    /**
     * Replaces the stored voice_room object as a whole, then refreshes only the name and the
     * background.
     */
    override fun onRoomInfoUpdate(info: VRBaseInfo) {
        combineInfo?.setVoice_room(info)
        //语音房名字
        binding.tvChatRoomName.text = info.getRoom_name() ?: "语音房"
        binding.ivRoomBg.loadImage(info.getRoom_bg_img(), R.drawable.img_voice_room_bg)
    }

    /**
     * Only the current user's own promotion changes the role and switches the bottom bar to
     * manager controls. The tips lambda is invoked only in that case, and a non-null result is
     * shown as a toast. A non-null manager list is stored either way.
     */
    override fun onSetManager(isMine: Boolean, managers: ArrayList<IMUserInfo>?, tips: (() -> String?)?) {
        if (isMine) {
            combineInfo?.setRole_type("MANAGER")
            binding.csBottomApplyList.visibility = View.VISIBLE
            binding.ivBottomSeatApply.visibility = View.GONE
            binding.ivBottomSet.visibility = View.VISIBLE
            tips?.invoke()?.let { toast(it) }
        }
        if (managers != null)
            combineInfo?.getVoice_room()?.setManager_user_list(managers)
    }

    /**
     * For the current user, the manager controls are hidden and the apply button is shown only
     * when hasSeat is true.
     */
    override fun onRemoveManager(isMine: Boolean, hasSeat: Boolean, managers: ArrayList<IMUserInfo>?) {
        if (isMine) {
            binding.csBottomApplyList.visibility = View.GONE
            binding.ivBottomSet.visibility = View.GONE
            if (hasSeat)
                binding.ivBottomSeatApply.visibility = View.VISIBLE
        }
        if (managers != null) {
            combineInfo?.getVoice_room()?.setManager_user_list(managers)
        }
    }

    override fun onMicrophoneMuted(isSeatForbidden: Boolean) {
        binding.ivBottomMicrophone.setImageResource(if (isSeatForbidden) R.drawable.icon_microphone_close else R.drawable.icon_microphone)
    }

    /**
     * The cancel callback is forwarded to the dialog, and false is passed where the bottom
     * apply-list entry passes true.
     */
    override fun showWaitSeatList(cancelMySeatApplyListener: () -> Unit) {
        VoiceRoomWaitSeatListDialog.newInstance(this, combineInfo?.getLive_record()?.getLive_record_id() ?: 0L,
            combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L, supportFragmentManager, {
                cancelMySeatApplyListener()
            }, false, {
            })
    }

    /**
     * The dot appears only while the apply-list entry is visible, which is the case for anchors
     * and managers.
     */
    override fun showApplyRedHint() {
        if (binding.csBottomApplyList.visibility == View.VISIBLE) {
            binding.viewRedHintApply.visibility = View.VISIBLE
        }
    }

    /**
     * Delivered on the main thread. A null event counts as false, and nothing happens before
     * combineInfo is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(evt: GiftNewFlagEvent?) {
        combineInfo?.apply {
            setNew_gift_flag(evt?.newGiftFlag ?: false)
            binding.viewRedHintGift.visibility = if (getNew_gift_flag()) View.VISIBLE else View.GONE
        }
    }

    interface RoomActionListener {


        fun onConfirm();

        fun onCancel();
    }
}
