/*
 * Binds a chat message whose command attachment is a CpExpressAttach into item_cp_express,
 * choosing visible views from cp_msg_type and the local status. WAIT_START shows the gift and an
 * express button. WAIT_ACCEPT shows the gift plus either accept/refuse actions or a result label,
 * and COMPLETE_CP shows only the two users' avatars. Button and action clicks go to the adapter
 * through the holder. A visible gift gets a looping scale pulse, and its animator is stored in the
 * view's tag so the next bind can stop it.
 */
package im.cp.express.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import core.module.common.stats.Analytics
import app.lib.im.model.ChatMessage
import app.module.im.message.LocalStatusHolder

import app.module.im.ui.adapter.base.BaseItemProvider2

import cn.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.R
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.CpExpressAttach

class CpExpressItemProvider : BaseItemProvider2() {
    override fun viewType(): Int = 50
    override fun layout(): Int = R.layout.item_cp_express

    override fun convert(holder: DefaultViewHolder, msg: ChatMessage?, position: Int) {
        val attach = CommandAttachmentUtil.getCommand(msg)
        // Any other attachment returns before touching the views, so a recycled holder keeps what
        // its last bind set.
        if (attach !is CpExpressAttach) {
            return
        }
        val giftImg = holder.getView<NetImageView>(R.id.cp_gift_img)
        val expressTitle = holder.getView<TextView>(R.id.express_title_txt)
        val expressContent = holder.getView<TextView>(R.id.express_content_txt)
        val expressBtn = holder.getView<TextView>(R.id.cp_express_txt)
        val expressResult = holder.getView<TextView>(R.id.express_result_txt)
        val actionCView = holder.getView<ConstraintLayout>(R.id.express_action_cs)
        val completeCView = holder.getView<ConstraintLayout>(R.id.cp_complete_cs)
        val avatarLeft = holder.getView<NetImageView>(R.id.left_avatar_img)
        val avatarRight = holder.getView<NetImageView>(R.id.right_avatar_img)
        val lineView = holder.getView<View>(R.id.view_line)

        expressTitle.text = attach.title
        expressContent.text = attach.content

        // Fall back to the status kept on the message when the attachment carries none
        var localStatus = attach.cp_express_local_status
        // isNullOrBlank means an empty or whitespace-only attachment status also takes the
        // message's status.
        if (msg is LocalStatusHolder && localStatus.isNullOrBlank()) {
            localStatus = msg.localStatus()
        }

        // Holders are recycled, so each branch sets the visibility of every view it depends on; a
        // cp_msg_type outside these three strings changes no visibility.
        when (attach.cp_msg_type) {
            "WAIT_START" -> {
                lineView.visibility = View.VISIBLE
                giftImg.visibility = View.VISIBLE
                expressBtn.visibility = View.VISIBLE
                expressResult.visibility = View.GONE
                actionCView.visibility = View.GONE
                completeCView.visibility = View.GONE
                giftImg.load(attach.gift_icon, R.mipmap.img_loading_placeholder)
                // Once expressed, the button stays visible but is disabled, dimmed to 30% opacity
                // and shows the expressed text instead of the attachment's label.
                if (localStatus == "EXPRESSED") {
                    expressBtn.isEnabled = false
                    expressBtn.alpha = 0.3f
                    expressBtn.text = mContext.getText(R.string.expressed)
                } else {
                    expressBtn.isEnabled = true
                    expressBtn.alpha = 1.0f
                    expressBtn.text = attach.express_btn
                    // This event is sent on every bind of an unexpressed message, including
                    // rebinds while scrolling.
                    Analytics.trackEvent(mContext, -291, 5)
                }
            }
            "WAIT_ACCEPT" -> {
                lineView.visibility = View.VISIBLE
                giftImg.visibility = View.VISIBLE
                expressBtn.visibility = View.GONE
                completeCView.visibility = View.GONE
                giftImg.load(attach.gift_icon, R.mipmap.img_loading_placeholder)
                // Accepted and refused both hide the actions and reuse the one result label with
                // its own colour, background and alpha. Any other status, including null, shows
                // the accept/refuse actions.
                when (localStatus) {
                    "EXPRESS_ACCEPTED" -> {
                        actionCView.visibility = View.GONE
                        expressResult.visibility = View.VISIBLE
                        expressResult.setTextColor(mContext.resources.getColor(R.color.white))
                        expressResult.setBackgroundResource(R.drawable.shape_gradient_button_r20)
                        expressResult.alpha = 0.3f
                        expressResult.text = mContext.getText(R.string.accepted)
                    }
                    "EXPRESS_REFUSED" -> {
                        actionCView.visibility = View.GONE
                        expressResult.visibility = View.VISIBLE
                        expressResult.setTextColor(mContext.resources.getColor(R.color.color_333333_40))
                        expressResult.setBackgroundResource(R.drawable.shape_f4f4f4_r30)
                        expressResult.alpha = 1.0f
                        expressResult.text = mContext.getText(R.string.refused)
                    }
                    else -> {
                        actionCView.visibility = View.VISIBLE
                        expressResult.visibility = View.GONE
                        // These two events also fire on every bind while the offer is pending.
                        Analytics.trackEvent(mContext, -287, 0)
                        Analytics.trackEvent(mContext, -288, 0)
                    }
                }
            }
            "COMPLETE_CP" -> {
                lineView.visibility = View.GONE
                giftImg.visibility = View.GONE
                expressBtn.visibility = View.GONE
                expressResult.visibility = View.GONE
                actionCView.visibility = View.GONE
                completeCView.visibility = View.VISIBLE
                // Either user may be null on the attachment, and its avatar argument is then null.
                avatarLeft.load(attach.start_user?.avatar, R.drawable.icon_avatar_default)
                avatarRight.load(attach.accept_user?.avatar, R.drawable.icon_avatar_default)
            }
        }

        // These are registered on every bind whatever the state; GONE views can't be tapped, so
        // only the current state's controls produce clicks.
        holder.addOnClickListener(R.id.cp_express_txt, R.id.express_refuse_txt, R.id.express_accept_txt)

        // The pulse of an earlier bind is kept on the view and stopped here, also when the gift
        // is hidden.
        (giftImg.getTag(R.id.cp_gift_img) as? Animator)?.cancel()
        if (giftImg.visibility == View.VISIBLE) {
            // clearAnimation only removes a view Animation; the Animator from an earlier bind was
            // already cancelled above.
            giftImg.clearAnimation()
            // Ten evenly spaced keyframes over the 1000 ms set duration are about 111 ms apart.
            // Scale rises to 1.4 near 222 ms, drops to 0.8 near 444 ms and is back at 1.0 by about
            // 556 ms, then holds there. Each second is a short beat followed by a pause.
            val viewAnimScaleX = ObjectAnimator.ofFloat(
                giftImg, View.SCALE_X, 1.0f, 1.2f, 1.4f, 1.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f
            )
            // Repeat is set on each child animator because AnimatorSet itself has no repeat count.
            // A new set is created on every bind, in place of the one stopped above.
            viewAnimScaleX.repeatCount = ObjectAnimator.INFINITE
            val viewAnimScaleY = ObjectAnimator.ofFloat(
                giftImg, View.SCALE_Y, 1.0f, 1.2f, 1.4f, 1.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f
            )
            viewAnimScaleY.repeatCount = ObjectAnimator.INFINITE
            val animator = AnimatorSet()
            animator.playTogether(viewAnimScaleX, viewAnimScaleY)
            // The duration set on the AnimatorSet applies to both child animators, overriding
            // their own.
            animator.duration = 1000
            animator.start()
            // The view's own id doubles as the tag key, and it is the key the cancel above reads
            // back on the next bind.
            giftImg.setTag(R.id.cp_gift_img, animator)
        }
    }

}
