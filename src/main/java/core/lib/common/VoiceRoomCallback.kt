/*
 * Declares what a voice-room page must answer: room events pushed to it (seats, microphone,
 * managers, online count, room info, heart rate) and requests to show UI (seat actions, waiting
 * list, announcement, end view). Only onReceiveMessage and handleAttachment return values; every
 * other method returns nothing. The lambda parameters hand the page a way to call back into its
 * caller.
 */
package core.lib.common

import app.dialog.VoiceRoomActionDialog
import app.lib.im.model.ChatMessage
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.voiceroom.model.VoiceRoomSeat
import cn.lannenia.maybe.bean.HeartRateWrapper
import cn.lannenia.maybe.bean.VRBaseInfo
import cn.lannenia.maybe.bean.VoiceRoomEndBean

/**
 * The voice room's page as the room's manager and its chat list see it (the one type for VoiceRoomListener and
 * VoiceRoomCallback): what changed in the room, and the page's answers (messages shown, attachments handled).
 */
interface VoiceRoomCallback {
    fun updateAvatars(top3: List<IMUserInfo>?)
    fun setBottomMessage(msg: String?)
    fun updateMicrophoneState(isMicrophoneEnabled: Boolean, isSeatClosed: Boolean)
    fun onLeaveChatRoom(isFinish: Boolean)
    fun onOnlineUserCount(count: Int)
    fun onSeatMuted()
    fun onSeatClosed()
    fun updateSeat(seat: VoiceRoomSeat)
    fun updateSeats(seats: List<VoiceRoomSeat>?)
    fun leaveRoom()
    /**
     * The page receives applySeatListener, a no-argument lambda, to invoke itself.
     */
    fun requestApplySeat(applySeatListener: () -> Unit)
    /**
     * Both the argument and the result may be null, so callers must handle a null list.
     */
    fun onReceiveMessage(msg: ChatMessage?): List<ChatMessage>?
    fun handleAttachment(wrapper: ChatMessage, attachment: IAttachmentBean): Boolean
    fun onHeartRateUpdate(heartRateWrapper: HeartRateWrapper?)
    /**
     * Every argument except the three flags may be null, including the seat and the action
     * callback.
     */
    fun showSeatAction(isAnchor: Boolean, isManager: Boolean, isSelf: Boolean, tips: String?, seat: VoiceRoomSeat?, callback: VoiceRoomActionDialog.SeatActionCallback?)
    /**
     * item must be present, while url may be null.
     */
    fun showEndView(url: String?, item: VoiceRoomEndBean)
    fun showAnnouncement()
    fun onRoomInfoUpdate(info: VRBaseInfo)
    /**
     * tips is an optional lambda, so the tip text is produced only if the page calls it, and it
     * may still be null.
     */
    fun onSetManager(isMine: Boolean, managers: ArrayList<IMUserInfo>?, tips: (() -> String?)?)
    fun onRemoveManager(isMine: Boolean, hasSeat: Boolean, managers: ArrayList<IMUserInfo>?)
    fun onMicrophoneMuted(isSeatForbidden: Boolean)
    fun showWaitSeatList(cancelMySeatApplyListener: () -> Unit)
    fun showApplyRedHint()
}
