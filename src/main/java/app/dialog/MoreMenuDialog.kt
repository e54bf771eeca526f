package app.dialog

import android.app.Activity
import cn.lannenia.maybe.dialog.BottomDialog
import core.module.app.message.voiceroom.menu.ActionWrapper

/**
 * The voice room's menus as a bottom sheet: the settings menu (room settings, the heart-rate band for the anchor,
 * background play, share) or the more-menu (minimize, report for others than the anchor, close).
 */
class MoreMenuDialog(private val activity: Activity, private val listener: MoreMenuListener) {
    interface MoreMenuListener {
        fun onAction(action: ActionWrapper)
    }

    fun show(isSetting: Boolean, isAnchor: Boolean, isHeartRateOpen: Boolean = false) {
        val actions = ArrayList<ActionWrapper>()
        if (isSetting) {
            if (isAnchor) {
                actions.add(ActionWrapper("setting", "房间设置"))
                actions.add(if (isHeartRateOpen) ActionWrapper("heart_beat_setting", "心动手环设置") else ActionWrapper("heart_beat_open", "开启心动手环"))
            }
            actions.add(ActionWrapper("background", "后台播放"))
            actions.add(ActionWrapper("share", "分享房间"))
        } else {
            actions.add(ActionWrapper("minimize", "最小化"))
            if (!isAnchor) actions.add(ActionWrapper("report", "举报房间"))
            actions.add(ActionWrapper("close", "关闭房间"))
        }
        val dialog = BottomDialog(activity)
        actions.forEach { action -> dialog.addItem(action.getText(), null) { listener.onAction(action) } }
        dialog.addCancelItem("取消", true, null)
        dialog.show()
    }
}
