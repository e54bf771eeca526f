/*
 * Lists the user's backpack items in a three-column grid and fetches them page by page from
 * BACK_PACK_LIST through BaseListFragment's loadMore and loadDataSuccess. Tapping an item records
 * an analytics event and opens a PackageHelper dialog. The dialog's callback either lets a scheme
 * handle the item, closes the activity and posts SendGiftEvent, or calls BACK_PACK_USE. A
 * successful use updates the tapped item and any other in-use item of the same type in place. It
 * then publishes the change to other pages through EventBus and the stored user info.
 * appCompatActivity must be set by onAttach before any click is handled.
 */
package cn.lannenia.maybe.my

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.BaseEmptyView
import app.core.base.net.request.RequestHelper
import app.core.base.ui.BaseListFragment
import core.module.common.JsonParamsBuilder
import common.net.client.HttpClient
import common.net.client.JsonType
import common.net.callback.RequestCallback2
import common.net.error.ApiError
import core.module.common.stats.Analytics
import core.module.app.account.FeatureFlags
import app.core.main.dialog.PackageHelper
import app.core.main.event.AvatarDressEvent
import app.core.main.event.SendGiftEvent
import app.core.main.event.TrendBackgroundEvent
import app.api.ApiUrls
import app.core.main.net.RequestParams
import app.core.main.scheme.SchemaRouter
import core.module.common.DensityUtils
import core.module.common.toast.ToastUtils
import app.core.main.widget.DefaultEmptyView
import cn.honey.chat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.maybe.bean.BasePageBean
import cn.lannenia.maybe.bean.PackageBean
import cn.lannenia.maybe.bean.PackageBeanWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import common.widget.divider.DividerDecoration

class MyPackageFragment : BaseListFragment<PackageBean, BaseViewHolder>() {

    /**
     * Assigned in onAttach; onItemClick uses it for analytics and finish, and reading it before
     * onAttach would throw UninitializedPropertyAccessException.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    /**
     * Built lazily on the first item click, once mContext is available.
     */
    private val packageHelper: PackageHelper by lazy { PackageHelper(mContext) }

    override fun getLayoutId(): Int {
        return R.layout.layout_back_package_list
    }

    override fun createEmptyView(): BaseEmptyView {
        // Shown by the base list when there are no items.
        return DefaultEmptyView(mContext, "背包中暂无物品\n快去多参加活动获得物品吧~", R.drawable.default_img_no_people)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
    }

    /**
     * Puts 10dp of spacing between cells and along the grid's outer edges.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val builder = DividerDecoration.builder(mContext)
        builder.includeEdge()
        builder.spacing(DensityUtils.dp2px(10))
        return builder.build()
    }

    override fun createAdapter(): BaseQuickAdapter<PackageBean, BaseViewHolder> {
        // Starts empty; rows arrive through loadDataSuccess.
        return PackageAdapter(ArrayList())
    }

    /**
     * The refresh flag is passed on as loadPage's isFirst argument.
     */
    override fun loadMore(refresh: Boolean, page: Int, isFirst: Boolean) {
        loadPage(page, refresh)
    }

    private fun loadArguments() {
        arguments?.getLong("uid")
        arguments?.getBoolean("is_myself")
    }

    /**
     * On success it forwards the page's content, isFirst and has_next to loadDataSuccess; a null
     * response only hides the loading indicator.
     */
    private fun loadPage(page: Int, isFirst: Boolean) {
        val builder = RequestParams.Builder()
        builder.put("page", page)
        val requestMap = builder.build(mContext)
        RequestHelper.execute(this, HttpClient.getInstance().request(ApiUrls.BACK_PACK_LIST, requestMap, JsonType(BasePageBean::class.java, PackageBean::class.java)), object : RequestCallback2<BasePageBean<PackageBean>>() {
            override fun onSuccess(response: BasePageBean<PackageBean>?) {
                super.onSuccess(response)
                if (response == null) {
                    hideLoading()
                } else {
                    loadDataSuccess(response.content, isFirst, response.has_next)
                }
            }

            // The base callback's onError runs before the loading indicator is hidden.
            override fun onError(error: ApiError?) {
                super.onError(error)
                hideLoading()
            }
        })
    }

    private fun useItem(itemPosition: Int) {
        // A position with no item returns before any request is sent. The item reference is
        // captured here, so the callback below edits this same object.
        val packageItem = getItem(itemPosition) ?: return
        val builder = RequestParams.Builder()
        builder.put("back_pack_data_id", packageItem.id)
        val requestMap = builder.build(mContext)
        RequestHelper.execute(this, HttpClient.getInstance().request(ApiUrls.BACK_PACK_USE, requestMap, JsonType(PackageBeanWrapper::class.java)), object : RequestCallback2<PackageBeanWrapper>() {
            override fun onSuccess(response: PackageBeanWrapper?) {
                super.onSuccess(response)
                // Falls back to a generic success text when the server sends no tip.
                ToastUtils.show(this@MyPackageFragment, response?.tip_msg ?: "操作成功")
                response?.let {
                    val dataItem = it.back_pack_data_item
                    if (dataItem != null) {
                        // another item of the same type that is in use takes over the old state
                        for (item in data) {
                            if (item == packageItem) {
                                continue
                            }
                            if (item.data_type == dataItem.data_type && item.isUsing()) {
                                // Takes packageItem's status and button text from before the use.
                                // For example, if tapped item A is idle and B of the same type is
                                // in use, B receives A's idle state and A receives the server's
                                // new state.
                                item.data_status = packageItem.data_status
                                item.operate_btn_tip = packageItem.operate_btn_tip
                                // The position is looked up again by indexOf and range-checked
                                // before the row is refreshed.
                                val position = data.indexOf(item)
                                if (position >= 0 && position < data.size) {
                                    notifyItemChanged(position)
                                }
                                // Only the first in-use item of the same type that matches is
                                // changed.
                                break
                            }
                        }
                        // This runs after the loop because the loop must copy packageItem's old
                        // values first; updating earlier would give the other item the new state.
                        packageItem.operate_btn_tip = dataItem.operate_btn_tip
                        packageItem.data_status = dataItem.data_status
                        notifyItemChanged(itemPosition)
                    }
                    // These checks run after packageItem has taken the server's status, so
                    // isUsing() is evaluated on the updated item.
                    if (packageItem.isAvatarDecoration()) {
                        // 广播通知其它页面头像框变了
                        EventBus.getDefault().post(AvatarDressEvent(FeatureFlags.getUid(), if (packageItem.isUsing()) it.avatar_dress else ""))
                        FeatureFlags.getUserInfo()?.avatar_dress = if (packageItem.isUsing()) it.avatar_dress else ""
                    } else if (packageItem.isTrendBgDecoration()) {
                        // 广播通知其它页面动态背景变了
                        EventBus.getDefault().post(TrendBackgroundEvent(FeatureFlags.getUid(), if (packageItem.isUsing()) it.trend_background else ""))
                    } else if (packageItem.isIncomeDecoration()) {
                        FeatureFlags.getUserInfo()?.income_animation = if (packageItem.isUsing()) it.income_animation else ""
                    } else if (packageItem.isIncomeBG()) {
                        // Unlike the other fields, income_bg is cleared to null rather than to an
                        // empty string.
                        FeatureFlags.getUserInfo()?.income_bg = if (packageItem.isUsing()) {
                            it.income_bg
                        } else {
                            null
                        }
                    }
                }
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                // Uses the server's message when present, otherwise the app's server_error string.
                ToastUtils.show(this@MyPackageFragment, error?.message ?: getString(R.string.server_error))
                hideLoading()
            }
        })
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        appCompatActivity = (activity as AppCompatActivity)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val packageItem = getItem(position) ?: return
        val trackParams = JsonParamsBuilder.create()
        trackParams.put("type", packageItem.data_type)
        // 背包-item-点击-埋点
        Analytics.trackEvent(appCompatActivity, -201, 6, trackParams.build().toString())
        // If the item's operate_btn_scheme is handled by SchemaRouter, nothing else happens.
        // Otherwise the argument passed to the callback decides the action.
        packageHelper.show(packageItem) {
            if (SchemaRouter.handleScheme(packageItem.operate_btn_scheme, null)) {
                return@show
            }
            when {
                // Checked before canUseOnSelf, so the gift path wins when both are true. The
                // activity is finished before SendGiftEvent is posted.
                it.canSendToOther() -> {
                    // 赠送给他人时，关闭本页面
                    appCompatActivity.finish()
                    EventBus.getDefault().post(SendGiftEvent(0))
                }
                it.canUseOnSelf() -> {
                    // 赠送给自己时，调用使用接口
                    useItem(position)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before loadData is called.
        loadArguments()
        loadData()
    }

    inner class PackageAdapter(data: List<PackageBean>) : BaseQuickAdapter<PackageBean, BaseViewHolder>(R.layout.layout_user_package_item, data) {

        override fun convert(helper: BaseViewHolder, item: PackageBean) {
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, item.amount_tip)
                .setText(R.id.tv_action, item.operate_btn_tip)
                .setText(R.id.tv_type, item.item_kind)
                .setText(R.id.tv_expiry_date, item.expire_tip)
                .getView<NetImageView>(R.id.iv_image).apply {
                    // Trend background items show their thumbnail image; every other kind shows
                    // its icon, both with the same loading placeholder.
                    if (item.isTrendBgDecoration()) {
                        loadImage(item.thumb_url, R.drawable.img_loading_placeholder)
                    } else {
                        loadImage(item.icon_url, R.drawable.img_loading_placeholder)
                    }
                }
        }
    }
}
