/*
 * Keeps the state of the one voice room the user has joined in a process-wide singleton. It turns
 * backend answers into seat lists, online counts and chat messages for whichever page has set the
 * listener. Room requests go out through the private post helper with roomParams, and their
 * replies come back through showSeats or deliver. joinRoom must come first: until combineInfo is
 * set, roomParams sends room id 0. exitRoom clears all room state, while with no listener attached
 * the data is still kept.
 */
package core.module.app.message.voiceroom

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.api.ApiUrls
import app.lib.im.model.ChatMessage
import cn.lannenia.common.bean.EmoticonBean
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment
import cn.lannenia.im.custom.command.GiftChatRoomAttachment
import cn.lannenia.im.voiceroom.model.VoiceRoomInfo
import cn.lannenia.im.voiceroom.model.VoiceRoomSeat
import cn.lannenia.im.voiceroom.model.VoiceRoomUser
import cn.lannenia.maybe.bean.VoiceRoomCombineInfo
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import common.net.callback.RequestCallback2
import common.net.client.HttpClient
import common.net.client.ResponseParser
import common.net.error.ApiError
import core.lib.common.VoiceRoomCallback
import core.module.app.account.FeatureFlags
import core.module.common.JsonParamsBuilder
import core.module.common.toast.ToastUtils
import core.module.im.bean.ChatMessageWrapper
import cn.lannenia.maybe.MainApplication
import java.util.LinkedList
import java.util.Queue

/**
 * The voice room the user is in: its data, seats, public chat and the user's microphone. The seats, the chat and the
 * gifts go through the backend; the microphone is the AV stand-in's (no media). The page listens through
 * setListener.
 */
class VoiceRoomManager private constructor() {
    /**
     * instance() always returns the manager. getInstance() doubles as a joined-room check, so Java
     * callers can test it for null.
     */
    companion object {
        private val INSTANCE = VoiceRoomManager()

        @JvmStatic
        fun instance(): VoiceRoomManager = INSTANCE

        /** The manager while a room is joined, else null. */
        @JvmStatic
        fun getInstance(): VoiceRoomManager? = if (INSTANCE.combineInfo != null) INSTANCE else null
    }

    /** The room's audio: plays while the page is in front. */
    class AudioPlayer {
        /**
         * This is only a flag: resume and pause flip it, and nothing here plays sound.
         */
        var playing = false
            private set

        fun resume() {
            playing = true
        }

        fun pause() {
            playing = false
        }
    }

    private var listener: VoiceRoomCallback? = null
    /**
     * Set by joinRoom and cleared by exitRoom; whether it is present is what getRoomId,
     * getInstance and canSendMessage treat as "joined".
     */
    private var combineInfo: VoiceRoomCombineInfo? = null
    private var roomInfo: VoiceRoomInfo? = null
    /**
     * Filled by deliver when no listener takes a message, and cleared on a fresh join and on exit.
     */
    private val messages: MutableList<ChatMessage> = ArrayList()
    /**
     * Replaced as a whole by each seat answer in showSeats; every seat query filters this list.
     */
    private var seats: List<VoiceRoomSeat> = ArrayList()
    private var onlineCount = 0
    private val enterQueue: Queue<ChatMessageWrapper> = LinkedList()
    private val audioPlayer = AudioPlayer()

    fun setListener(listener: VoiceRoomCallback?) {
        this.listener = listener
    }

    /**
     * Returns 0 when no room is joined, and roomParams then sends 0 as voice_room_id.
     */
    fun getRoomId(): Long = combineInfo?.getVoice_room()?.getVoice_room_id() ?: 0L

    /** Whether roomId is the room already joined (its page needs only to come back). */
    fun enterRoom(activity: FragmentActivity, roomId: Long): Boolean = roomId == getRoomId()

    fun getCombineInfo(): VoiceRoomCombineInfo? = combineInfo

    fun getMessageList(): MutableList<ChatMessage> = messages

    fun joinRoom(info: VoiceRoomInfo, combine: VoiceRoomCombineInfo) {
        // Computed before the fields change, so getRoomId still reads the old room. Joining room
        // 42 again while in 42 keeps the chat and only reloads the seats.
        val rejoin = combine.getVoice_room()?.getVoice_room_id() == getRoomId() && combineInfo != null
        roomInfo = info
        combineInfo = combine
        if (rejoin) {
            refreshSeats()
            return
        }
        messages.clear()
        // A fresh join always starts with the microphone muted.
        AVChatManager.getInstance().setMicrophoneMute(true)
        refreshSeats()
        // Loads the chat history and hands each element, in the given order, to deliver; each
        // element must be a JSON object.
        post(ApiUrls.VOICE_ROOM_MESSAGES, roomParams()) { data ->
            data.asJsonArray.forEach { deliver(it.asJsonObject) }
        }
    }

    /** Whether the user may write in the public chat: only inside a joined room with a chat. */
    fun canSendMessage(): Boolean = combineInfo?.getChat_room() != null

    fun sendTextMessage(content: String) {
        // Nothing is shown locally; the text appears only once the backend returns the stored
        // message.
        post(ApiUrls.VOICE_ROOM_MESSAGE_SEND, roomParams().put("content", content)) { deliver(it.asJsonObject) }
    }

    fun sendEmoticon(bean: EmoticonBean?) {
        bean ?: return
        val attachment = ChatRoomEmojiAttachment()
        attachment.seat_index = getMySeat()?.getIndex() ?: -1
        attachment.emoji = ChatRoomEmojiAttachment.Emoji().apply { name = bean.name }
        // The emoticon is never posted to the backend. It is shown only locally, built as coming
        // from the current user, so deliver marks it outgoing; seat_index is -1 when the user has
        // no seat.
        val me = JsonObject().apply {
            addProperty("uid", FeatureFlags.getUid())
            addProperty("nick_name", FeatureFlags.getNickname())
            addProperty("avatar", FeatureFlags.getAvatar())
            addProperty("content", attachment.getDesc(false))
        }
        deliver(me, attachment)
    }

    /** Sends gift giftId to the user uid (on a seat); the gift shows when the backend has written it to the chat. */
    fun sendGift(toUid: Long, giftId: Long) {
        post(ApiUrls.VOICE_ROOM_GIFT_SEND, roomParams().put("to_uid", toUid).put("gift_id", giftId)) {
            deliver(it.asJsonObject)
        }
    }

    /** Applies for seat (null: any free seat) once the page's wealth check lets the user. */
    fun applySeat(activity: Activity, seat: VoiceRoomSeat?) {
        // With no page listening nothing happens. requestApplySeat runs the block only when the
        // page lets the user apply.
        val l = listener ?: return
        l.requestApplySeat {
            // The toast shows only on success; failures already get requestSeat's error toast.
            requestSeat(seat) { ok -> if (ok) ToastUtils.show(MainApplication.getContext(), "已申请上麦，等待房主同意") }
        }
    }

    fun takeSeat(activity: Activity, seat: VoiceRoomSeat, onResult: (Boolean) -> Unit) {
        requestSeat(seat, onResult)
    }

    private fun requestSeat(seat: VoiceRoomSeat?, onResult: (Boolean) -> Unit) {
        // A null seat is sent as index -1, and the answer carries the new seat layout.
        HttpClient.getInstance().post(ApiUrls.VOICE_ROOM_SEAT_APPLY,
            roomParams().put("index", seat?.getIndex() ?: -1).build().toString(), null,
            ResponseParser(JsonObject::class.java), object : RequestCallback2<JsonObject>() {
                override fun onSuccess(data: JsonObject?) {
                    // A success with no body still reports true, and the old seats are kept.
                    data?.let { showSeats(it) }
                    onResult(true)
                }

                override fun onError(error: ApiError?) {
                    ToastUtils.show(MainApplication.getContext(), error?.message ?: "申请失败")
                    // Toasts the backend's message, or the fixed fallback text when there is none,
                    // then reports false.
                    onResult(false)
                }
            })
    }

    /** Opens the actions for a seat or a user. */
    fun operateSeat(seat: VoiceRoomSeat?, user: VoiceRoomUser?) {
        val info = combineInfo ?: return
        // The seat's occupant takes precedence over user when deciding whether the target is the
        // current user.
        val isSelf = (seat?.getUser()?.uid ?: user?.uid) == FeatureFlags.getUid()
        listener?.showSeatAction(info.isAnchor(), info.isManager(), isSelf, null, seat, null)
    }

    fun switchMicrophone(forceChange: Boolean) {
        val av = AVChatManager.getInstance()
        // Toggles the mute state, then reports the state read back from the AV manager.
        av.setMicrophoneMute(!av.isMicrophoneMute())
        listener?.onMicrophoneMuted(av.isMicrophoneMute())
    }

    fun leaveSeat() {
        // The backend answers with the updated seats, so no separate refresh is needed.
        post(ApiUrls.VOICE_ROOM_SEAT_LEAVE, roomParams()) { showSeats(it.asJsonObject) }
    }

    fun exitRoom(activity: Activity, close: Boolean, leaveSeat: Boolean) {
        if (combineInfo == null) return
        // roomParams is evaluated before the fields below are cleared, so the exit request still
        // carries the room id. Its reply is ignored.
        post(ApiUrls.VOICE_ROOM_EXIT, roomParams()) { }
        combineInfo = null
        roomInfo = null
        seats = ArrayList()
        messages.clear()
        enterQueue.clear()
        listener?.onLeaveChatRoom(true)
    }

    /** The users sitting on seats. */
    fun getSeatUsers(): List<VoiceRoomUser> = seats.filter { it.isOn() }.mapNotNull { it.getUser() }

    /** The users waiting for a seat they applied for. */
    fun getApplicants(): List<VoiceRoomUser> = seats.filter { it.getStatus() == 1 }.mapNotNull { it.getUser() }

    /**
     * Returns null when the user holds no seat or no seats are loaded yet.
     */
    fun getMySeat(): VoiceRoomSeat? = seats.firstOrNull { it.isOn() && it.getUser()?.uid == FeatureFlags.getUid() }

    fun isOnSeat(): Boolean = getMySeat() != null

    fun isOffSeat(): Boolean = getMySeat() == null

    fun isMuted(): Boolean = AVChatManager.getInstance().isMicrophoneMute()

    fun getOnlineCount(): Int = onlineCount

    /** Whether someone waits for a seat (what the anchor and managers handle). */
    fun hasSeatApply(): Boolean = seats.any { it.getStatus() == 1 }

    fun onPageDestroy() {
        // Only the listener is dropped. The room, seats and messages stay for the next page to
        // read.
        listener = null
    }

    fun getAudioPlayer(): AudioPlayer = audioPlayer

    fun getEnterQueue(): Queue<ChatMessageWrapper> = enterQueue

    fun pollEnterMessage(): ChatMessageWrapper? = enterQueue.poll()

    private fun refreshSeats() {
        post(ApiUrls.VOICE_ROOM_SEATS, roomParams()) { showSeats(it.asJsonObject) }
    }

    private fun showSeats(data: JsonObject) {
        seats = Gson().fromJson(data.get("seats"), Array<VoiceRoomSeat>::class.java).toMutableList()
        onlineCount = data.get("online_count")?.asInt ?: onlineCount
        listener?.updateSeats(seats)
        listener?.onOnlineUserCount(onlineCount)
        val mine = getMySeat()
        listener?.updateMicrophoneState(mine != null, isMuted())
        // The red hint is only raised here, when any seat has status 1; nothing in this class
        // clears it.
        if (hasSeatApply()) listener?.showApplyRedHint()
    }

    /** Shows a chat message the backend gave: text, or a gift handed to the page first. */
    private fun deliver(m: JsonObject) {
        // A message with a "gift" field becomes a gift attachment; every other message is plain
        // text.
        val attachment: IAttachmentBean? = if (m.has("gift")) Gson().fromJson(m.get("gift"), GiftChatRoomAttachment::class.java) else null
        deliver(m, attachment)
    }

    private fun deliver(m: JsonObject, attachment: IAttachmentBean?) {
        // The session is empty when the room has no chat, and the content is empty when the
        // message has none.
        val session = combineInfo?.getChat_room()?.getNim_chat_room_id() ?: ""
        val content = m.get("content")?.asString ?: ""
        val im = if (attachment == null) MessageBuilder.createTextMessage(session, SessionTypeEnum.ChatRoom, content)
        else MessageBuilder.createCustomMessage(session, SessionTypeEnum.ChatRoom, content, CommandAttachment(attachment))
        val uid = m.get("uid")?.asLong ?: 0L
        // A missing uid reads as 0. The message is marked outgoing only when its uid matches the
        // current user.
        im.setDirect(if (uid == FeatureFlags.getUid()) MsgDirectionEnum.Out else MsgDirectionEnum.In)
        val wrapper = ChatMessageWrapper(im, uid, m.get("avatar")?.asString, m.get("nick_name")?.asString, null)
        val l = listener
        // A gift the page handles (handleAttachment returns true) stops here and is not stored.
        if (attachment != null && l != null && l.handleAttachment(wrapper, attachment)) return
        // With no listener, the null-conditional call yields null, so the message is kept in
        // messages for the page to read later.
        if (l?.onReceiveMessage(wrapper) == null) messages.add(wrapper)
    }

    private fun roomParams(): JsonParamsBuilder = JsonParamsBuilder.create().put("voice_room_id", getRoomId())

    private fun post(path: String, params: JsonParamsBuilder, onSuccess: (JsonElement) -> Unit) {
        HttpClient.getInstance().post(path, params.build().toString(), null, ResponseParser(JsonElement::class.java),
            object : RequestCallback2<JsonElement>() {
                override fun onSuccess(data: JsonElement?) {
                    // A null body is dropped, so each success block can assume data is present.
                    if (data != null) onSuccess(data)
                }

                override fun onError(error: ApiError?) {
                    // On error, only a toast is shown (blank when there is no message), and the
                    // success block never runs.
                    ToastUtils.show(MainApplication.getContext(), error?.message ?: "")
                }
            })
    }
}
