/*
 * Shows a centred, full-width dialog that announces the trial days stored under "vip_trial_days".
 * show() returns without displaying anything unless the stored count is positive. The close icon
 * and the OK button both dismiss the dialog, and back or outside touches are ignored.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import core.module.common.PrefsUtil

import cn.lannenia.maybe.R

import com.gyf.immersionbar.ImmersionBar

class FreeUnlockDialog(context: Context) : BaseDialog2(context) {

    init {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
    }

    private fun setUpStatusBar() {
        if (mContext is Activity) {
            val builder = ImmersionBar.with(mContext as Activity, this)
            builder.statusBarDarkFont(true, 0f)
            builder.init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.honey.chat.R.layout.layout_free_unlock_permission_dialog)
        setCancelable(false)
        setUpStatusBar()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvOk).setOnClickListener { dismiss() }
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        val days = PrefsUtil.getInt("vip_trial_days")
        if (days > 0) {
            // The title is set only after super.show() because the layout is inflated in onCreate,
            // which the first show triggers; before that the findViewById call would find no view.
            super.show()
            findViewById<TextView>(R.id.tvTitle).text = "恭喜你获得\n" + days + "天“无限解锁”特权"
            // Reset the stored days so the dialog only shows once per grant
            PrefsUtil.putInt("vip_trial_days", 0)
        }
    }
}
