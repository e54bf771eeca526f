/*
 * Shows a full-screen dialog with two user cards, then shrinks the content into a chosen anchor
 * view and closes itself. Data comes in through the chainable setters, with the left user
 * defaulted from FeatureFlags in init, and is bound to the views once in onCreate. onCreate also
 * posts a 2-second timer that runs animateToAnchor. That method animates the content and dim
 * together for 1 second and posts the final dismiss on the same handler. The overridden dismiss
 * cancels the animation and clears the handler, so closing early stops both pending steps.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import core.module.app.account.FeatureFlags
import app.utils.SexIconUtils

import cn.lannenia.common.image.NetImageView
import cn.lannenia.maybe.R

import com.gyf.immersionbar.ImmersionBar

class AddFriendDialog(context: Context) : BaseDialog2(context) {

    /**
     * Read only by bindUserInfo during onCreate, so both users must be set before the dialog is
     * first shown.
     */
    private var leftUser: UserInfo? = null
    private var rightUser: UserInfo? = null
    /**
     * May be set any time before the 2-second timer fires; if it is still null then, the dialog
     * simply dismisses with no animation.
     */
    private var anchorView: View? = null
    private val animatorSet = AnimatorSet()
    /**
     * Both delayed posts go through this one handler, which is what lets dismiss clear them
     * together with a single removeCallbacksAndMessages(null).
     */
    private val handler = Handler()

    init {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Fills the left card with the values FeatureFlags returns; calling setLeftUser again
        // before showing replaces them.
        setLeftUser(FeatureFlags.getGender(), FeatureFlags.getAvatar(), FeatureFlags.getNickname())
    }

    /**
     * Moves and shrinks the content into the anchor view while fading the dim, then dismisses.
     */
    private fun animateToAnchor() {
        val anchorView = anchorView
        if (anchorView == null) {
            dismiss()
            return
        }

        val anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)

        val contentLocation = IntArray(2)
        findViewById<ConstraintLayout>(R.id.content).getLocationInWindow(contentLocation)

        // Offset from the content's top-left corner to the anchor's top-left corner, both in
        // window coordinates.
        val toX = anchorLocation[0] - contentLocation[0]
        val toY = anchorLocation[1] - contentLocation[1]

        // The scale pivot defaults to the view centre, so the horizontal shift lines the two
        // centres up. Example: anchor x 500, content x 0, content width 1000, anchor width 100
        // gives 500 - 500 + 50 = 50, and the content centre moves from 500 to 550, the anchor's
        // centre.
        val translationX = PropertyValuesHolder.ofFloat(
            "translationX",
            0f,
            toX - 0.5f * findViewById<ConstraintLayout>(R.id.content).width + 0.5f * anchorView.width,
        )
        // No half of the anchor's height is added here, so the content's centre ends on the
        // anchor's top edge. Example: anchor y 100, content y 0, height 2000 gives 100 - 1000 =
        // -900.
        val translationY = PropertyValuesHolder.ofFloat(
            "translationY",
            0f,
            toY - 0.5f * findViewById<ConstraintLayout>(R.id.content).height,
        )

        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)

        // Fades the window dim from 0.6 to none while the content shrinks.
        val alphaAnim = ValueAnimator.ofFloat(0.6f, 0f)
        alphaAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (animator.animatedValue is Float) {
                    window?.setDimAmount(animator.animatedValue as Float)
                }
            }
        })

        animatorSet.playTogether(
            ObjectAnimator.ofPropertyValuesHolder(
                findViewById<ConstraintLayout>(R.id.content),
                translationX,
                translationY,
                scaleX,
                scaleY,
            ),
            alphaAnim,
        )
        animatorSet.setDuration(1000)
        animatorSet.start()
        // Matches the 1000 ms animation length. It calls the base dismiss directly, which skips
        // this class's override and so does not cancel the finished animation or clear the
        // handler.
        handler.postDelayed(
            {
                super@AddFriendDialog.dismiss()
            },
            1000,
        )
    }

    /**
     * Cancels a running animation and drops pending posts, including the delayed animateToAnchor() call, so
     * nothing runs on a dismissed dialog.
     */
    override fun dismiss() {
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun setUpStatusBar() {
        if (mContext is Activity) {
            val builder = ImmersionBar.with(
                mContext as Activity,
                this,
            )
            builder.statusBarDarkFont(true, 0.0f)
            builder.init()
        }
    }

    private fun bindUserInfo() {
        findViewById<TextView>(R.id.tv_name_left).text = leftUser?.name
        findViewById<NetImageView>(R.id.iv_header_left)
            .loadImage(leftUser?.avatar, cn.honey.chat.R.drawable.icon_avatar_default)
        findViewById<ImageView>(R.id.iv_sex_left).setImageResource(SexIconUtils.getSexIcon(leftUser?.sex))

        findViewById<TextView>(R.id.tv_name_right).text = rightUser?.name
        findViewById<NetImageView>(R.id.iv_header_right)
            .loadImage(rightUser?.avatar, cn.honey.chat.R.drawable.icon_avatar_default)
        findViewById<ImageView>(R.id.iv_sex_right).setImageResource(SexIconUtils.getSexIcon(rightUser?.sex))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.honey.chat.R.layout.dialog_add_friend)
        // Back and outside touches are ignored, so the dialog is closed by the anchor timer.
        setCancelable(false)
        setUpStatusBar()
        bindUserInfo()
        // Keeps the cards on screen for 2 seconds before the fly-to-anchor animation starts.
        handler.postDelayed(
            {
                animateToAnchor()
            },
            2000,
        )
    }

    /**
     * Each setter returns the dialog so calls can be chained before show().
     */
    fun setLeftUser(sex: Int, avatar: String?, name: String?): AddFriendDialog {
        leftUser = UserInfo(name, avatar, sex)
        return this
    }

    fun setRightUser(sex: Int, avatar: String?, name: String?): AddFriendDialog {
        rightUser = UserInfo(name, avatar, sex)
        return this
    }

    /**
     * 设置执行动画的目标view
     *
     * @param targetView 目标View
     * @return 返回dialog
     */
    fun setAnchorView(targetView: View): AddFriendDialog {
        anchorView = targetView
        return this
    }

    private data class UserInfo(
        val name: String?,
        val avatar: String?,
        val sex: Int,
    )
}
