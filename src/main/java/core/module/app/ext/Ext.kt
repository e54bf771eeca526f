package core.module.app.ext

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import cn.lannenia.maybe.MainApplication
import core.module.common.stats.Analytics
import core.module.common.toast.ToastUtils

/** Short forms the voice room uses: dp to px, colours, toasts, click/exposure statistics. */

/** dp in px by the system's density (usable before an activity has its resources). */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Context.getResColor(id: Int): Int = ContextCompat.getColor(this, id)

/** Whether a heart-rate switch status means on. */
fun isHeartRateOn(status: Int): Boolean = status == 1

fun toast(text: String) = ToastUtils.show(MainApplication.getContext(), text)

fun toastRes(context: Context?, id: Int) = ToastUtils.show(MainApplication.getContext(), MainApplication.getContext().getString(id))

fun toastText(context: Context?, text: String) = ToastUtils.show(MainApplication.getContext(), text)

fun trackClick(context: Context, id: Long, page: Int, json: String? = null) = Analytics.trackEvent(context, id, page, json)

fun trackClick(context: Context, id: Int, page: Int, json: String? = null) = Analytics.trackEvent(context, id.toLong(), page, json)

fun trackView(context: Context, id: Int, page: Int) = Analytics.trackExposure(context, id.toLong(), page)
