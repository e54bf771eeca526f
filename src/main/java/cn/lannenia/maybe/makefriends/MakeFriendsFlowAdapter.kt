/*
 * Binds rows of a friend-making feed where each item is either a standalone banner ad or a user
 * card, which may carry a mixed-in ad, an avatar, a name, an age, voice-room and online
 * indicators, and a pick-up or chat action button. Full binds go through convert. Partial
 * refreshes go through convertPayloads, keyed by the string constants in the companion. The event
 * handlers change the matching item in data and then call notifyItemChanged at data index plus
 * headerLayoutCount, because header rows come before the data in adapter positions.
 * recommendEnabled and clearRecommendPickUp together clear every recommend diamond, and the shown
 * code does this at most once.
 */
package cn.lannenia.maybe.makefriends

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.honey.chat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.statistics.ETADLayout
import cn.lannenia.maybe.bean.MakeFriendsItemBean
import cn.lannenia.maybe.bean.UnlockDataBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import core.lib.app.account.UserSession
import core.lib.app.event.AvatarDressEvent
import core.lib.app.event.MediaUnlockEvent
import core.lib.app.event.PickUpEvent
import core.lib.app.util.ColorUtils
import core.lib.common.JsonObjectBuilder
import core.lib.common.stats.ActionTracker

/**
 * 交友页的用户流适配器
 */
class MakeFriendsFlowAdapter(private val tabName: String = "") : BaseQuickAdapter<MakeFriendsItemBean, BaseViewHolder>(R.layout.item_make_friends_new) {

    /**
     * Starts true. clearRecommendPickUp sets it to false the first time it is called with isClick
     * false, and nothing shown sets it back, so the bulk clear of recommend diamonds runs at most
     * once per adapter.
     */
    private var recommendEnabled = true
    override fun convertPayloads(helper: BaseViewHolder, item: MakeFriendsItemBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is read, and only when it is a String.
        if (payloads.size > 0 && payloads[0] is String) {
            val flag = payloads[0] as String
            when {
                // The update is skipped when the row layout has no lottie action view.
                flag == NOTIFY_PICK_UP && item != null -> {
                    val pickUpLottie: LottieAnimationView? = helper.getView(R.id.lottie_view_action)
                    if (pickUpLottie == null) {
                        return
                    }
                    //更新pick_up
                    updatePickUpAction(helper, item, pickUpLottie)
                }
                // The diamond is hidden once the item is picked up, and is otherwise shown only
                // while recommend_pick_up is true. setGone with false hides the view, and
                // setVisible with true shows it.
                flag == NOTIFY_PICK_UP_RECOMMEND && item != null -> {
                    if (item.pick_up) {
                        helper.setGone(R.id.iv_recommend_pick_up_diamond, false)
                    } else {
                        if (item.recommend_pick_up){
                            helper.setVisible(R.id.iv_recommend_pick_up_diamond, true)
                        }else {
                            helper.setGone(R.id.iv_recommend_pick_up_diamond, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does a full bind of a row. The views are looked up as nullable because a layout may lack
     * some of them. Only the online dot is taken as non-null.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MakeFriendsItemBean?) {
        val adLayout: ETADLayout? = helper.getView(R.id.ad_layout)
        val avatarIv: NetImageView? = helper.getView(R.id.iv_avatar)
        val realAuthIv: NetImageView? = helper.getView(R.id.iv_real_auth)
        val wealthIv: NetImageView? = helper.getView(R.id.iv_wealth)
        val nameTv: TextView? = helper.getView(R.id.tv_name)
        val pickUpLottie: LottieAnimationView? = helper.getView(R.id.lottie_view_action)
        val imgLayout: FrameLayout? = helper.getView(R.id.fl_image)
        val signatureTv: TextView? = helper.getView(R.id.tvSignature)
        val bannerIv: NetImageView? = helper.getView(R.id.iv_banner)
        val bannerAloneIv: NetImageView? = helper.getView(R.id.iv_banner_alone)
        val contentLayout: ConstraintLayout? = helper.getView(R.id.csContent)

        val voiceRoomTag: TextView? = helper.getView(R.id.tv_voice_room_tag)
        val voiceRoomLayout: ConstraintLayout? = helper.getView(R.id.cs_voice_room_status)
        val voiceRoomIconIv: ImageView? = helper.getView(R.id.iv_icon_in_room)
        val voiceRoomIconLottie: LottieAnimationView? = helper.getView(R.id.iv_icon_on_mike)
        val onlineTv: TextView? = helper.getView(R.id.tv_online_status)
        val ageTv: TextView? = helper.getView(R.id.tv_age)
        val onlineIv: ImageView = helper.getView(R.id.iv_online)

        if (item != null) {
            val launchData = item.launch
            // For a standalone ad, the user content and the mixed banner are hidden. The photo
            // area is made INVISIBLE rather than GONE, so it keeps its space.
            if (launchData != null && launchData.isAlone) {
                // 纯banner广告
                ActionTracker.exposureAd(mContext, launchData.id, 8)
                contentLayout?.visibility = View.GONE
                bannerIv?.visibility = View.GONE
                imgLayout?.visibility = View.INVISIBLE
                if (!launchData.urlPath.isNullOrBlank()) {
                    bannerAloneIv?.visibility = View.VISIBLE
                    // The image load is posted to the view's queue instead of running during the
                    // bind. The task reads only the item's launch url and the standalone banner
                    // view.
                    bannerAloneIv?.post(BannerLoadTask(item, this, contentLayout, bannerIv, imgLayout, bannerAloneIv, avatarIv, nameTv, ageTv, helper, item, pickUpLottie, voiceRoomIconIv, voiceRoomIconLottie, voiceRoomLayout, onlineIv, voiceRoomTag, onlineTv, adLayout))
                } else {
                    bannerAloneIv?.visibility = View.GONE
                }
            } else {
                // 用户卡片
                contentLayout?.visibility = View.VISIBLE
                // Rows are recycled, so both banners and the photo area are reset here before a
                // mixed ad may change them again.
                bannerIv?.visibility = View.GONE
                bannerAloneIv?.visibility = View.GONE
                imgLayout?.visibility = View.VISIBLE
                val data = item.launch
                // For a mixed ad inside a user card, the banner covers the photo area and an
                // exposure is still reported for the ad id.
                if (data != null && data.isMix) {
                    ActionTracker.exposureAd(mContext, data.id, 8)
                    bannerIv?.visibility = View.VISIBLE
                    imgLayout?.visibility = View.INVISIBLE
                    bannerIv?.loadImage(data.urlPath, R.drawable.img_loading_placeholder)
                }

                avatarIv?.post(AvatarLoadTask(item, this, contentLayout, bannerIv, imgLayout, bannerAloneIv, avatarIv, nameTv, ageTv, helper, item, pickUpLottie, voiceRoomIconIv, voiceRoomIconLottie, voiceRoomLayout, onlineIv, voiceRoomTag, onlineTv, adLayout))

                nameTv?.text = item.nick
                // nick_color is parsed with color_333333 as the fallback.
                nameTv?.setTextColor(ColorUtils.parseColor(item.nick_color, R.color.color_333333))
                // For example, an age of 23 shows as "23岁".
                ageTv?.text = "${item.age}岁"
                //更新pick_up
                updatePickUpAction(helper, item, pickUpLottie)
                // The log payload records "2" for sex when the current user's gender is 0 and "1"
                // otherwise. It records "chat" as the button for items already picked up and
                // "pick" otherwise.
                var logJson = JsonObjectBuilder.create()
                logJson.put("sex", if (UserSession.gender() == 0) "2" else "1")
                logJson.put("tab", tabName)
                logJson.put("button", if (item.pick_up) "chat" else "pick")
                when {
                    // 在语音房里面
                    item.isVoiceLive -> {
                        // A user on a seat gets the animated icon and live_status "1". A user in
                        // the room but off the seats gets the static icon and live_status "2". A
                        // user not in a room gets live_status "0".
                        if (item.isOnSeat) {
                            voiceRoomIconIv?.visibility = View.GONE
                            voiceRoomIconLottie?.visibility = View.VISIBLE
                            voiceRoomLayout?.setBackgroundResource(R.drawable.bg_jiaoyou_play)
                            logJson.put("live_status", "1")
                        } else {
                            voiceRoomIconIv?.visibility = View.VISIBLE
                            voiceRoomIconLottie?.visibility = View.GONE
                            voiceRoomLayout?.setBackgroundResource(R.drawable.bg_jiaoyou_home)
                            logJson.put("live_status", "2")
                        }
                        voiceRoomLayout?.visibility = View.VISIBLE
                        // The voice-room badge takes the place of the online dot, so the dot is
                        // hidden while the user is in a room.
                        onlineIv.visibility = View.GONE
                        voiceRoomTag?.text = item.liveTag
                    }
                    else -> {
                        voiceRoomLayout?.visibility = View.GONE
                        logJson.put("live_status", "0")
                        onlineIv.visibility = if (item.isOnline) View.VISIBLE else View.GONE
                    }
                }
                // The online text color and online_status ("1" online, "2" offline) are set
                // whatever the voice-room state.
                if (item.isOnline) {
                    onlineTv?.setTextColor(mContext.resources.getColor(R.color.color_0ad25c))
                    logJson.put("online_status", "1")
                } else {
                    onlineTv?.setTextColor(mContext.resources.getColor(R.color.color_999999))
                    logJson.put("online_status", "2")
                }
                // The ad layout gets the user's uid and the log payload built above, so clicks and
                // exposures on the card carry these fields.
                adLayout?.setAdData(item.uid, 8, 0)
                adLayout?.setLogContent(item.log_content_model, "", logJson.build().toString())
            }
        }
        // Child clicks are registered on every row, banner rows included, and are reported through
        // the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ad_layout, R.id.lottie_view_action, R.id.iv_action)

    }


    /**
     * 刷新大头针状态
     */
    fun updatePickUpAction(helper: BaseViewHolder, item: MakeFriendsItemBean, pickUpLottie: LottieAnimationView?) {
        // A picked-up item also hides the diamond. Otherwise the diamond follows the item's
        // recommend flag, since the row may be recycled from another item.
        if (item.pick_up) {
            // A picked-up item shows the chat icon; otherwise the pick-up icon shows.
            helper.setImageResource(R.id.iv_action, R.drawable.icon_make_friends_chat)
            helper.setGone(R.id.iv_recommend_pick_up_diamond, false)
        } else {
            helper.setImageResource(R.id.iv_action, R.drawable.icon_make_friends_pick_up)
            helper.setGone(R.id.iv_recommend_pick_up_diamond, item.recommend_pick_up)
        }
    }


    /**
     * 清空推荐大头针的状态
     * @param position：控制单点的大头针
     */
    fun clearRecommendPickUp(isClick: Boolean, position: Int) {
        // With a position of 0 or more, only that row's diamond is hidden, straight on its view.
        // getViewByPosition gives no view for a row that is not laid out, and the as? cast turns
        // that case into a no-op.
        if (position >= 0) {
            (getViewByPosition(position + headerLayoutCount, R.id.iv_recommend_pick_up_diamond) as? ImageView)?.visibility = View.GONE

        }
        // The bulk clear runs only while recommendEnabled is still true and isClick is false. Each
        // recommended item gets its flag cleared and a diamond-only payload. For example,
        // recommended items at indexes 0 and 3 with one header row notify positions 1 and 4.
        if (recommendEnabled && !isClick) {
            recommendEnabled = isClick
            data.forEachIndexed { index, makeFriendsItemBean ->
                if (makeFriendsItemBean != null && makeFriendsItemBean.recommend_pick_up){
                    makeFriendsItemBean.recommend_pick_up = false
                    if (index >= 0) {
                        notifyItemChanged(index + headerLayoutCount, NOTIFY_PICK_UP_RECOMMEND)
                    }
                }
            }
        }
    }

    /**
     * Only the visible action icon at parentPosition plus headerLayoutCount changes. The item is
     * left as it was, so the next full bind draws from item.pick_up again.
     */
    fun updateUnlockAction(unlockDataBean: UnlockDataBean?, parentPosition: Int) {
        (getViewByPosition(parentPosition + headerLayoutCount, R.id.iv_action) as? ImageView)?.setImageResource(R.drawable.icon_make_friends_chat)
    }

    /**
     * 收到大头针改变的事件，通知界面刷新
     */
    fun onPickUpChanged(event: PickUpEvent) {
        // Only the first item whose uid matches is updated. It is then refreshed with the pick-up
        // payload, so only the action icon and diamond rebind.
        var position = -1
        for ((index, item) in data.withIndex()) {
            if (item == null) {
                continue
            }
            if (item.uid == event.uid) {
                item.pick_up = event.isPickUp
                position = index
                break
            }
        }
        if (position >= 0) {
            notifyItemChanged(position + headerLayoutCount, NOTIFY_PICK_UP)
        }
        // The event's isRecommendEnabled is passed as isClick, so an event carrying false starts
        // the one-time bulk clear. The -1 skips the single-row hide.
        clearRecommendPickUp(event.isRecommendEnabled, -1)
    }

    /**
     * 头像装扮改变，刷新头像
     */
    fun onAvatarDressChanged(event: AvatarDressEvent) {
        // The first item whose uid matches gets the new avatar_dress. It is refreshed without a
        // payload, so convert runs again for the whole row.
        var position = -1
        for ((index, item) in data.withIndex()) {
            if (item == null) {
                continue
            }
            if (item.uid == event.uid) {
                item.avatar_dress = event.avatarDress
                position = index
                break
            }
        }
        if (position >= 0) {
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    /**
     * 解锁相册事件
     */
    fun onMediaUnlocked(event: MediaUnlockEvent) {
        // A trendId of zero or below is ignored.
        if (event.trendId <= 0) {
            return
        }
        // Unlike the uid handlers, this one scans every item, because several items may hold media
        // from the same trend. Each matching media is marked unlocked, and each affected row is
        // notified once.
        data.forEachIndexed { index, item ->
            item ?: return@forEachIndexed

            // 解锁相册
            var unLock = false
            item.medias?.forEach { media ->
                if (media.trend_id == event.trendId) {
                    unLock = true
                    // 设置解锁
                    media.unlock = true
                }
            }
            if (unLock) {
                //刷新图片
                notifyItemChanged(index + headerLayoutCount, NOTIFY_IMAGE)
            }
        }

    }

    /**
     * Payload tags for notifyItemChanged, matched by string equality in convertPayloads.
     */
    companion object {

        private const val NOTIFY_PICK_UP = "NOTIFY_PICK_UP"
        private const val NOTIFY_PICK_UP_RECOMMEND = "NOTIFY_PICK_UP_RECOMMEND"
        private const val NOTIFY_IMAGE = "NOTIFY_IMAGE"

    }

    /**
     * It takes many views and items, but run uses only item and bannerAloneIv.
     */
    private class BannerLoadTask(
            private val item: MakeFriendsItemBean, makeFriendsFlowAdapter: MakeFriendsFlowAdapter, val contentLayout: ConstraintLayout?, val bannerIv: NetImageView?, val imgLayout: FrameLayout?, val bannerAloneIv: NetImageView?, val avatarIv: NetImageView?, val nameTv: TextView?, val ageTv: TextView?, helper: BaseViewHolder, item1: MakeFriendsItemBean, val pickUpLottie: LottieAnimationView?, val voiceRoomIconIv: ImageView?, val voiceRoomIconLottie: LottieAnimationView?, val voiceRoomLayout: ConstraintLayout?, val onlineIv: ImageView, val voiceRoomTag: TextView?, val onlineTv: TextView?, val adLayout: ETADLayout?) : Runnable {
        override fun run() {
            // launch was checked non-null in convert before this task was posted.
            bannerAloneIv?.loadImage(item.launch.urlPath, R.drawable.img_banner_holder)
        }
    }

    private class AvatarLoadTask(
            private val item: MakeFriendsItemBean, makeFriendsFlowAdapter: MakeFriendsFlowAdapter, val contentLayout: ConstraintLayout?, val bannerIv: NetImageView?, val imgLayout: FrameLayout?, val bannerAloneIv: NetImageView?, val avatarIv: NetImageView?, val nameTv: TextView?, val ageTv: TextView?, helper: BaseViewHolder, item1: MakeFriendsItemBean, val pickUpLottie: LottieAnimationView?, val voiceRoomIconIv: ImageView?, val voiceRoomIconLottie: LottieAnimationView?, val voiceRoomLayout: ConstraintLayout?, val onlineIv: ImageView, val voiceRoomTag: TextView?, val onlineTv: TextView?, val adLayout: ETADLayout?) : Runnable {
        /**
         * The avatar loads with the default square avatar as its placeholder.
         */
        override fun run() {
            avatarIv?.loadImage(item.avatar, R.drawable.icon_avatar_default_square)
        }
    }
}
