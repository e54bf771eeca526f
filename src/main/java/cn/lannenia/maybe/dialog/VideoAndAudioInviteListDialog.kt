/*
 * Shows a bottom-anchored, full-window dialog that lists users who sent video or audio
 * invitations, with a close button and an empty state. showInvites opens the dialog and then fills
 * the lazily created InviteListAdapter, so the views set up in onCreate exist before they are
 * looked up. Tapping a row goes to a user-info route, while tapping the action icon hands the user
 * id and type back to the caller's chatListener. After the list is laid out, the content
 * container's height is clamped between half the screen height and the screen height minus 80dp.
 * Exposure and click events are reported through Analytics.
 */
package cn.lannenia.maybe.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.honey.chat.R
import cn.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.common.image.NetImageView
import cn.lannenia.maybe.MainApplication
import cn.lannenia.maybe.bean.VideoInviteUserBean
import cn.lannenia.maybe.view.EmptyView

import com.chad.library.adapter.base.BaseQuickAdapter

import core.module.common.stats.Analytics
import core.module.common.DensityUtils
import app.dialog.BaseDialog2
import app.router.ArouterNavigator

import util.route.RouteParams
import com.gyf.immersionbar.ImmersionBar

/**
 * 视频邀约列表
 */
class VideoAndAudioInviteListDialog(context: Context) : BaseDialog2(context, R.style.dialog_bottom_anim) {
    init {
        // MATCH_PARENT for both width and height.
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Upper bound for the content container: the screen height less 80dp, so some space stays
     * above the sheet.
     */
    private val contentMaxHeight = MainApplication.getAppContext()
        .screenHeight - DensityUtils.dp2px(80)

    private val contentMinHeight = MainApplication.getAppContext().screenHeight / 2

    private val titleMargin = DensityUtils.dp2px(15)
    /**
     * Created on first access through the adapter getter, starting with an empty list.
     */
    private val adapterHolder = lazy { InviteListAdapter(ArrayList()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_invite_list)
        setCancelable(true)
        // ImmersionBar.with needs an Activity, so the dark status bar text is applied only when
        // the dialog was built from one.
        if (mContext is Activity) {
            val immersionBar = ImmersionBar.with(mContext as Activity, this)
            immersionBar.statusBarDarkFont(true, 0f)
            immersionBar.init()
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        setOnShowListener {
            Analytics.trackExposure(mContext, -120, 4)

        }
    }

    fun showInvites(
        list: List<VideoInviteUserBean>?,
        chatListener: (uid: Long, type: String?) -> Unit
    ) {
        // show() comes first because a Dialog runs onCreate on its first show. Before that the
        // content view is not set, and the findViewById calls below would find nothing.
        show()
        if (list.isNullOrEmpty()) {
            findViewById<EmptyView>(R.id.emptyView).showEmpty()
            adapter.setNewData(null)
            // Sets the height on the same params object and then reassigns it, so the container is
            // laid out again at the minimum height.
            val layoutParams =
                findViewById<ConstraintLayout>(R.id.csContent).layoutParams as ConstraintLayout.LayoutParams
            findViewById<ConstraintLayout>(R.id.csContent).layoutParams.height = contentMinHeight
            findViewById<ConstraintLayout>(R.id.csContent).layoutParams = layoutParams
        } else  {
            findViewById<EmptyView>(R.id.emptyView).hideEmpty()
            adapter.setNewData(list)
            // The listener is replaced on every call, so it always uses the latest chatListener.
            // Only the two child ids registered in convert reach it.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as VideoInviteUserBean
                when (view.id) {
                    R.id.cs_root -> {
                        Analytics.trackEvent(mContext, -122, 4)
                        ArouterNavigator.navigate("/me/info", RouteParams.forUser(item.uid))
                    }

                    R.id.iv_action -> {
                        Analytics.trackEvent(mContext, -121, 4)
                        chatListener(item.uid, item.type)
                    }
                }
            }

            // Keep the content height between the min and max heights once the list is laid out
            findViewById<RecyclerView>(R.id.recyclerview).post {
                // The total height is the title height plus titleMargin plus the list's measured
                // height. The !! operators throw if the title or list view is not found.
                val listHeight = findViewById<TextView>(R.id.tvTitle)?.height?.plus(titleMargin)
                    ?.plus(findViewById<RecyclerView>(R.id.recyclerview)?.height!!)!!

                val layoutParams =
                    findViewById<ConstraintLayout>(R.id.csContent).layoutParams as ConstraintLayout.LayoutParams
                // Clamp example: with a 2000px screen and dp2px(80) = 240, the max is 1760 and the
                // min is 1000. A listHeight of 1900 gives 1760, 1200 stays 1200, and 600 is raised
                // to 1000.
                if (contentMaxHeight < listHeight) {
                    layoutParams.height = contentMaxHeight
                } else if (listHeight > contentMinHeight) {
                    layoutParams.height = listHeight
                } else {
                    layoutParams.height = contentMinHeight
                }
                findViewById<ConstraintLayout>(R.id.csContent).layoutParams = layoutParams
            }
        }
    }

    val adapter
        get() = adapterHolder.value

    inner class InviteListAdapter(data: List<VideoInviteUserBean>) :
        BaseQuickAdapter<VideoInviteUserBean, DefaultViewHolder>(
            R.layout.item_video_invite,
            data
        ) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: DefaultViewHolder, item: VideoInviteUserBean?) {
            val ivAvatar = helper.getView<NetImageView>(R.id.iv_avatar)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvAge = helper.getView<TextView>(R.id.tv_age)
            val tvCity = helper.getView<TextView>(R.id.tv_city)
            val tvMessage = helper.getView<TextView>(R.id.tv_message)
            val tvOnlineStatus = helper.getView<TextView>(R.id.tv_online_status)
            val ivAction = helper.getView<ImageView>(R.id.iv_action)

            item?.run {
                ivAvatar.load(this.avatar)
                tvName.text = this.nick
                // A missing or non-positive age shows a fixed default of 22 instead.
                tvAge.text = if (this.age > 0) "${this.age}岁" else "22岁"
                if (this.address.isNullOrBlank()) {
                    tvCity.visibility = View.GONE
                } else {
                    tvCity.visibility = View.VISIBLE
                    tvCity.text = this.address
                }
                if (this.isOnline) {
                    tvOnlineStatus.text = "在线"
                    tvOnlineStatus.visibility = View.VISIBLE
                } else {
                    tvOnlineStatus.visibility = View.GONE
                }
                // Wraps the invite text, or a default line when it is null, in Chinese quotation
                // marks.
                tvMessage.text = "“"+(this.invite_content ?: "和我来一场浪漫的约会吧~")+"”"
                // Audio takes precedence when both flags are set. With neither flag, the action
                // icon is hidden and cannot be tapped.
                if (this.isAudio) {
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.drawable.icon_date_audio)
                } else if (this.isVideo){
                    ivAction.visibility = View.VISIBLE
                    ivAction.setImageResource(R.drawable.icon_date_video)
                } else {
                    ivAction.visibility = View.GONE
                }

            }

            helper.addOnClickListener(R.id.cs_root, R.id.iv_action)
        }
    }
}
