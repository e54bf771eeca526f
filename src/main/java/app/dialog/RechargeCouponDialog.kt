/*
 * Shows a centered, non-cancelable recharge coupon dialog filled from a RechargeCouponAttachment.
 * The binding is inflated in init, so bind can fill views before onCreate sets it as content. bind
 * sets the title and tips, routes the attachment's scheme URL on confirm, records an exposure and
 * shows the dialog itself. The close icon only dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import core.module.common.span.SpannableBuilder
import app.ui.binding.DialogRechargeDiscountBinding
import app.core.main.scheme.SchemaRouter
import app.core.main.util.getColorText
import core.module.common.stats.Analytics
import cn.lannenia.im.custom.command.RechargeCouponAttachment

class RechargeCouponDialog(context: Context) : BaseDialog2(context) {
    private lateinit var binding: DialogRechargeDiscountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is always set here, since init runs at construction and onCreate only on the
        // first show.
        setContentView(binding.root)
        setCancelable(false)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }
    init {
        setGravity(Gravity.CENTER)
        binding = DialogRechargeDiscountBinding.inflate(layoutInflater)
    }

    fun bind(data: RechargeCouponAttachment?) {
        // A null attachment returns without showing anything.
        val coupon = data ?: return
        coupon.reward_money_tip?.let {
            val builder = SpannableBuilder()
            builder.append("¥")
            builder.append(it)
            // The result of getColorText(71) is appended right after the amount, before the unit.
            builder.append(getColorText(71))
            builder.append("元")
            binding.titleTv.text = builder.build()
        }
        // A missing tip clears the text.
        binding.tipsTv.text = coupon.reward_tip ?: ""
        binding.confirmTv.setOnClickListener {
            Analytics.trackEvent(context, -327, 5)
            coupon.schema_url?.let { SchemaRouter.handleScheme(it, null) }
            dismiss()
        }
        Analytics.trackExposure(context, -327, 5)
        // bind shows the dialog itself, so callers use bind rather than show.
        show()
    }

}
