/*
 * Shows the waiting screen for a quick audio or video match, built from an AVMatchBean passed in
 * the launching intent. onCreate inflates the binding, and readMatchInfo either finishes on
 * missing data or hands the bean to bindMatchData. bindMatchData fills the avatars, texts,
 * visibility and click handlers, and marks the chat status as matching. playAvatarCycle then
 * pulses three avatars at a time and reposts itself through cycleRunnable every 3000 ms until
 * onDestroy sets the destroyed flag. Clicks toggle the camera mask, cancel the match or minimize
 * it, and each logs an analytics event.
 */
package cn.lannenia.maybe.match

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import core.app.main.media.MediaVersion
import core.app.main.databinding.ActivityFastMatchBinding

import core.module.common.DensityUtils
import core.module.common.HighLightUtils
import core.module.common.JsonParamsBuilder
import common.LogHelper
import core.module.common.stats.Analytics
import core.module.common.statistics.StatisticsUtils
import core.app.chat.status.ChatStatusManager
import core.app.main.match.AvMatchManager

import cn.honey.chat.R
import cn.lannenia.base.activity.BaseActivity
import cn.lannenia.common.image.NetImageView
import cn.lannenia.maybe.bean.AVMatchBean

import com.alibaba.android.arouter.facade.annotation.Route

import org.json.JSONObject

@Route(path = "/chat/fast_match")
class FastMatchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled once in bindMatchData, in the child order of csAvatar; it stays empty when there are
     * no recommended users, which keeps playAvatarCycle from running.
     */
    private val mAvatarViewList: ArrayList<NetImageView> = ArrayList()
    /**
     * Start delays for the three avatars of one cycle; mCurrentIndex starts at zero and advances
     * by exactly three per cycle, so the first, second and third animators always get 0, 720 and
     * 1440 ms.
     */
    private val staggerOffsets: LongArray by lazy { longArrayOf(0L, 720L, 1440L) }
    private lateinit var mBinding: ActivityFastMatchBinding
    private var isVideoMatch = false//当前聊天是否是视频聊

    /**
     * Used modulo the avatar count, so with 5 avatars the cycles show avatars 0,1,2, then 3,4,0,
     * then 1,2,3.
     */
    private var mCurrentIndex = 0
    /**
     * Set in onDestroy and checked by both cycleRunnable and playAvatarCycle, so a repost that is
     * already queued cannot restart animations on a destroyed screen.
     */
    private var destroyed = false
    private val cycleRunnable: Runnable = object : Runnable {
        override fun run() {
            if (destroyed) return

            playAvatarCycle()
        }
    }


    /**
     * isVideoMatch stays false until bindMatchData runs, so any call before that gets the
     * non-video object.
     */
    override fun getStatisticsJson(): JSONObject {
        return if (isVideoMatch) StatisticsUtils.buildJSONObject(
            -290,
            10
        ) else StatisticsUtils.buildJSONObject(-293, 10)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFastMatchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        readMatchInfo()
    }

    /**
     * 读取匹配数据
     */
    private fun readMatchInfo() {
        val fastMatchInfo = intent.getParcelableExtra<AVMatchBean>("fast_match_info")
        // With no data the screen finishes at once, so no click listeners, avatars or matching
        // status are set up.
        if (fastMatchInfo == null) {
            LogHelper.e(TAG, "数据异常")
            finish()
        } else {
            bindMatchData(fastMatchInfo)
        }
    }

    override fun onDestroy() {
        destroyed = true
        mBinding.csAvatar.removeCallbacks(cycleRunnable)
        super.onDestroy()
        // Clears the status that bindMatchData sets to MATCHING; this also runs when readMatchInfo
        // finished early and never set it.
        ChatStatusManager.getInstance().reset()
    }


    /**
     * 绑定匹配数据并初始化头像动画
     */
    private fun bindMatchData(matchData: AVMatchBean) {
        if (matchData.recommend_match_users != null && matchData.recommend_match_users.isNotEmpty()) {
            // Each child of csAvatar is cast to NetImageView, and the user list is reused modulo
            // its size, so 4 children and 3 users give child 3 the avatar of user 0.
            for (index in 0 until mBinding.csAvatar.childCount) {
                val childView = mBinding.csAvatar.getChildAt(index) as NetImageView
                childView.loadImage(
                    matchData.recommend_match_users[index % matchData.recommend_match_users.size].avatar,
                    R.drawable.icon_avatar_default
                )
                mAvatarViewList.add(childView)
            }
            playAvatarCycle()
        }
        mBinding.tvCancelMatch.setOnClickListener(this)
        mBinding.ivMinimize.setOnClickListener(this)
        // Only the exact string "VIDEO" counts as video; any other value, null included, is
        // handled as voice.
        isVideoMatch = TextUtils.equals(matchData.matchType, "VIDEO")

        if (matchData.match_title != null) {
            mBinding.tvMatching.text =
                HighLightUtils.buildHighLightText(this, matchData.match_title, R.color.white)
        }
        // A missing video_info falls back to the empty string, so the tag shows only when the
        // media version type equals the AGORA code.
        if (MediaVersion.Type.AGORA.code.equals(matchData.video_info?.media_version_type ?: "")) {
            mBinding.ivAppTag.visibility = View.VISIBLE
        } else {
            mBinding.ivAppTag.visibility = View.GONE
        }
        ChatStatusManager.getInstance().setStatus(ChatStatusManager.Status.MATCHING)
        // A non-empty charge_tip takes priority over sub_title; the tip is formatted into
        // call_av_chat_charge with a video or voice word picked by matchType, and only the tip
        // text is highlighted.
        if(!TextUtils.isEmpty(matchData.charge_tip)){
            mBinding.tvCostNotice.visibility = View.VISIBLE
            val chatCostStr = getString(R.string.call_av_chat_charge,if(TextUtils.equals(matchData.matchType, "VIDEO")) "视频" else "语音",matchData.charge_tip)
            val lights = ArrayList<String>()
            lights.add(matchData.charge_tip)
            mBinding.tvCostNotice.text = HighLightUtils.highlight(this,chatCostStr,lights,R.color.color_feb800)
        }else{
            if (matchData.sub_title != null) {
                mBinding.tvCostNotice.visibility = View.VISIBLE
                mBinding.tvCostNotice.text =
                    HighLightUtils.buildHighLightText(this, matchData.sub_title, R.color.white)
            } else {
                mBinding.tvCostNotice.visibility = View.GONE
            }
        }
        // The reward line shows only when reward_tip exists and its text is non-empty.
        if (matchData.reward_tip != null && !TextUtils.isEmpty(matchData.reward_tip.text)) {
            mBinding.tvReward.visibility = View.VISIBLE
            mBinding.tvReward.text =
                HighLightUtils.buildHighLightText(this, matchData.reward_tip, R.color.white)
        } else {
            mBinding.tvReward.visibility = View.GONE
        }
        val lp = mBinding.tvCancelMatch.layoutParams as ConstraintLayout.LayoutParams
        // Places the cancel button 16 dp below the status bar by editing the existing layout
        // params in place.
        lp.topMargin = DensityUtils.getStatusBarHeight(this) + DensityUtils.dp2px(this, 16f)

        if (isVideoMatch) {
            Analytics.trackEvent(this, -291, 10)
            Analytics.trackEvent(this, -292, 10)

            mBinding.ivMatchMask.setOnClickListener(this)
            mBinding.ivMatchMask.visibility =
                if (matchData.isSupportCloseCamera) View.VISIBLE else View.GONE
            // The manager's mask flag starts from enableLocalVideo; true shows icon_video_mask and
            // false shows icon_video_mask_enable, the same mapping onClick uses after toggling.
            AvMatchManager.get().isMaskEnabled = matchData.enableLocalVideo
            mBinding.ivMatchMask.setImageResource(if (matchData.enableLocalVideo) R.drawable.icon_video_mask else R.drawable.icon_video_mask_enable)
        } else {
            Analytics.trackEvent(this, -294, 10)
            Analytics.trackEvent(this, -295, 10)
            // The mask button is hidden for voice matches, so its click branch can only be reached
            // for video.
            mBinding.ivMatchMask.visibility = View.GONE
        }

    }


    /**
     * 正在匹配的头像缩放动画
     * @param startDelay 间隔时间
     */
    private fun animateScale(avatarView: View, startDelay: Long): AnimatorSet {
        // Eleven keyframes spread evenly over 2000 ms, 200 ms apart: the view grows from zero to
        // full size and opacity by 800 ms, holds until 1000 ms, then shrinks back to zero at 2000
        // ms.
        val animatorValues = floatArrayOf(
            0f,
            0.25f,
            0.5f,
            0.75f,
            1f,
            1f,
            0.8f,
            0.6f,
            0.4f,
            0.2f,
            0f
        )
        val scaleXAnimator = ObjectAnimator.ofFloat(avatarView, "scaleX", *animatorValues)
        val scaleYAnimator = ObjectAnimator.ofFloat(avatarView, "scaleY", *animatorValues)
        val alphaAnimator = ObjectAnimator.ofFloat(avatarView, "alpha", *animatorValues)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 2000
        // The view becomes visible when the set actually starts, after its start delay, not when
        // the set is built.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                avatarView.visibility = View.VISIBLE
            }
        })
        animatorSet.startDelay = startDelay
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator)
        return animatorSet
    }

    private fun playAvatarCycle() {
        if (destroyed) return
        // Without this check the modulo below would divide by zero.
        if(mAvatarViewList.isEmpty())return
        val animatorSet = AnimatorSet()
        // Each call reads the current index for both the view and the delay, then increments it,
        // so the three animators get consecutive avatars.
        val firstAnimator = animateScale(
            mAvatarViewList[mCurrentIndex % mAvatarViewList.size],
            staggerOffsets[mCurrentIndex++ % staggerOffsets.size]
        )
        val secondAnimator = animateScale(
            mAvatarViewList[mCurrentIndex % mAvatarViewList.size],
            staggerOffsets[mCurrentIndex++ % staggerOffsets.size]
        )
        val thirdAnimator = animateScale(
            mAvatarViewList[mCurrentIndex % mAvatarViewList.size],
            staggerOffsets[mCurrentIndex++ % staggerOffsets.size]
        )

        animatorSet.play(firstAnimator).with(secondAnimator).with(thirdAnimator)
        animatorSet.start()
        // The next cycle is scheduled 3000 ms after this one starts; onDestroy removes the pending
        // runnable.
        mBinding.csAvatar.postDelayed(cycleRunnable, 3000)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_match_mask -> {
                // Flips the shared flag on the manager and reads it back, so the icon and the
                // logged status follow the new value.
                AvMatchManager.get().isMaskEnabled = !AvMatchManager.get().isMaskEnabled
                val isEnable = AvMatchManager.get().isMaskEnabled
                mBinding.ivMatchMask.setImageResource(if (isEnable) R.drawable.icon_video_mask else R.drawable.icon_video_mask_enable)

                val builder = JsonParamsBuilder.create()
                // The logged status is the video_chat_mask_face string when the flag is now false
                // and video_chat_with_face when it is true.
                builder.put(
                    "status",
                    if (!isEnable) getString(R.string.video_chat_mask_face) else getString(
                        R.string.video_chat_with_face
                    )
                )
                val track = builder.build().toString()
                Analytics.trackEvent(this, -2955, 10, "", track, "")
            }
            R.id.tv_cancel_match -> {
                if (isVideoMatch) {
                    Analytics.trackEvent(this, -292, 10)
                }else{
                    Analytics.trackEvent(this, -295, 10)
                }

                // The page is closed before the manager cancels the match with argument 1.
                closePage()
                AvMatchManager.get().cancelMatch(1)
            }
            R.id.iv_minimize -> {
                if (isVideoMatch) {
                    Analytics.trackEvent(this, -291, 10)
                }else{
                    Analytics.trackEvent(this, -294, 10)
                }
                // The page is closed before the manager is told to minimize the match.
                closePage()
                AvMatchManager.get().minimize()
            }
        }
    }
    /**
     * Returns false for every call, so this screen opts out of the base activity's swipe-back.
     */
    override fun isSwipeBackEnabled(): Boolean = false
}
