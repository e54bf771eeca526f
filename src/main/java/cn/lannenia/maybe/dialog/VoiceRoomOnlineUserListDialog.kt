/*
 * Fills the list sheet from VoiceRoomManager: an optional reward row that hands null to onUser,
 * then one row per seat user that hands that user. The title is the invite label when invite is
 * set, otherwise the online count. Each row closes the sheet after its callback.
 */
package cn.lannenia.maybe.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import cn.lannenia.im.voiceroom.model.VoiceRoomUser
import core.module.app.message.voiceroom.VoiceRoomManager

/**
 * The voice room's users as a sheet (those on seats; to invite when invite is set): tapping one hands it to
 * onUser; with showReward a reward row hands null.
 */
class VoiceRoomOnlineUserListDialog : RoomListDialog() {
    private var invite = false
    private var showReward = false
    /**
     * No-op defaults, so an instance made without newInstance can still be tapped and destroyed.
     */
    private var onUser: (VoiceRoomUser?) -> Unit = {}
    private var onDismissed: () -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, liveRecordId: Long, voiceRoomId: Long, fm: FragmentManager, invite: Boolean,
                        onUser: (VoiceRoomUser?) -> Unit, showReward: Boolean, onDismissed: () -> Unit = {}): VoiceRoomOnlineUserListDialog {
            val dialog = VoiceRoomOnlineUserListDialog()
            dialog.invite = invite
            dialog.showReward = showReward
            dialog.onUser = onUser
            dialog.onDismissed = onDismissed
            dialog.show(fm, "VoiceRoomOnlineUserListDialog")
            return dialog
        }
    }

    override fun title(): String = if (invite) "邀请上麦" else "在线用户(${VoiceRoomManager.instance().getOnlineCount()})"

    override fun fillRows() {
        if (showReward) addRow("打赏麦上用户") { onUser(null) }
        // A user without a nickname is listed by uid.
        VoiceRoomManager.instance().getSeatUsers().forEach { user -> addRow(user.nick ?: user.uid.toString()) { onUser(user) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the fragment's own teardown, whatever closed the sheet.
        onDismissed()
    }
}
