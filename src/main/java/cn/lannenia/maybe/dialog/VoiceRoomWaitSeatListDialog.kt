package cn.lannenia.maybe.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import core.module.app.message.voiceroom.VoiceRoomManager

/**
 * The seat applications of a voice room as a sheet. The anchor and managers (isManage) see who applied; an
 * applicant sees a row to cancel their own application (onCancelMine).
 */
class VoiceRoomWaitSeatListDialog : RoomListDialog() {
    private var isManage = false
    private var onCancelMine: () -> Unit = {}
    private var onDismissed: () -> Unit = {}

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, liveRecordId: Long, voiceRoomId: Long, fm: FragmentManager, onCancelMine: () -> Unit,
                        isManage: Boolean, onDismissed: () -> Unit): VoiceRoomWaitSeatListDialog {
            val dialog = VoiceRoomWaitSeatListDialog()
            dialog.isManage = isManage
            dialog.onCancelMine = onCancelMine
            dialog.onDismissed = onDismissed
            dialog.show(fm, "VoiceRoomWaitSeatListDialog")
            return dialog
        }
    }

    override fun title(): String = "申请上麦"

    override fun fillRows() {
        VoiceRoomManager.instance().getApplicants().forEach { addRow("${it.nick} 申请上麦", null) }
        if (!isManage) addRow("取消我的申请") { onCancelMine() }
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismissed()
    }
}
