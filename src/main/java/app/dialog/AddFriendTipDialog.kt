/*
 * Shows a full-width, non-cancelable prompt with a user's nickname, avatar and sex icon, whose two
 * buttons report back through a CallStateListener. newInstance puts the user fields into the
 * arguments Bundle, keeps the listener on the instance and shows the dialog at once. If showing
 * throws, the listener's onHangUp is called instead. onViewCreated wires the buttons: cancel
 * tracks an event and calls onHangUp, confirm tracks an event and passes the uid to
 * onCallConnected, and both dismiss. onResume widens the window once it exists.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.call.CallStateListener
import core.module.common.stats.Analytics
import cn.honey.chat.R
import cn.lannenia.common.image.NetImageView

class AddFriendTipDialog : DialogFragment() {

    companion object {
        private fun setListener(dialog: AddFriendTipDialog, listener: CallStateListener?) {
            dialog.listener = listener
        }

        fun newInstance(
            manager: FragmentManager,
            avatar: String?,
            nick: String?,
            sex: Int,
            uid: Long,
            listener: CallStateListener?
        ): AddFriendTipDialog {
            val dialog = AddFriendTipDialog()
            val args = Bundle()
            args.putString("avatar", avatar)
            args.putString("nick", nick)
            args.putInt("sex", sex)
            args.putLong("uid", uid)
            dialog.arguments = args
            // The listener is held in a plain field, not in the Bundle, so only this instance
            // carries it.
            setListener(dialog, listener)
            try {
                // The class name is used as the fragment tag.
                dialog.show(manager, AddFriendTipDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed show still ends the flow for the caller, as if the user had cancelled.
                listener?.onHangUp()
            }
            return dialog
        }
    }

    private var listener: CallStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default frame, so the layout plus this style decide the look.
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_dialog_add_friend_tip, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (dialog != null) {
            if (dialog!!.window != null) {
                val window = dialog!!.window!!
                val params = window.attributes
                // Width is set here because the dialog window and its attributes are ready by
                // onResume.
                params.width = resources.displayMetrics.widthPixels
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside touches do not dismiss it, so only the two buttons close it.
        isCancelable = false
        view.findViewById<TextView>(cn.lannenia.maybe.R.id.tv_cancel).setText(R.string.chat_more)
        view.findViewById<TextView>(cn.lannenia.maybe.R.id.tv_cancel).setOnClickListener {
            Analytics.trackEvent(context,-22,1)
            listener?.onHangUp()
            dismiss()
        }
        view.findViewById<TextView>(cn.lannenia.maybe.R.id.tv_confirm).setText(R.string.add_friend)
        view.findViewById<TextView>(cn.lannenia.maybe.R.id.tv_confirm).setOnClickListener {
            Analytics.trackEvent(context,-21,1)
            // The uid falls back to 0L when there are no arguments.
            listener?.onCallConnected(arguments?.getLong("uid") ?: 0L)
            dismiss()
        }
        // Buttons are wired before this return, so they still work when no arguments were given.
        if (arguments == null) {
            return
        }
        val tvName = view.findViewById<TextView>(cn.lannenia.maybe.R.id.tv_nick_name)
        tvName.text = arguments?.getString("nick")
        val ivAvatar = view.findViewById<NetImageView>(cn.lannenia.maybe.R.id.iv_avatar)
        ivAvatar.load(arguments?.getString("avatar"))
        val ivSex = view.findViewById<ImageView>(cn.lannenia.maybe.R.id.iv_sex)
        // A sex of 1 shows the boy icon; any other value, including a missing key read as 0, shows
        // the girl icon.
        if (arguments?.getInt("sex") == 1) ivSex.setImageResource(R.drawable.icon_boy) else ivSex.setImageResource(
            R.drawable.icon_girl
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
