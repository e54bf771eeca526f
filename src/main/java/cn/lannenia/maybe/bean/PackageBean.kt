/*
 * Describes one package entry and classifies it by its data_type and data_status strings, each
 * uppercased before comparison, so a null value makes every check return false.
 */
package cn.lannenia.maybe.bean

import android.annotation.SuppressLint
import cn.lannenia.common.bean.HighLightTextBean

data class PackageBean(
    val amount: Int,
    val amount_tip: String?,
    val desc_tip: HighLightTextBean?,
    val expire_tip: String?,
    val icon_url: String?,
    val id: Long,
    val item_kind: String?,
    val name: String?,
    var operate_btn_tip: String?,
    val data_type: String?,
    val thumb_url: String?,
    var data_status: String?,
    var operate_btn_scheme: String?,
) {

    /**
     * 是否可赠送
     */
    @SuppressLint("DefaultLocale")
    fun canSendToOther(): Boolean {
        // Only the GIFT type can be sent; for example, data_type "gift" uppercases to "GIFT" and
        // returns true.
        return data_type?.uppercase() == "GIFT"
    }

    /**
     * 是否可使用
     */
    fun canUseOnSelf(): Boolean {
        // True for exactly four data_type values, so a GIFT item can be sent but not used on
        // oneself.
        return isTrendBgDecoration() || isAvatarDecoration() || isIncomeDecoration() || isIncomeBG()
    }

    /**
     * 是否是头像装饰
     */
    @SuppressLint("DefaultLocale")
    fun isAvatarDecoration(): Boolean {
        return data_type?.uppercase() == "AVATAR_DRESS"
    }

    /**
     * 是否是收益BG装饰
     */
    @SuppressLint("DefaultLocale")
    fun isIncomeBG(): Boolean {
        return data_type?.uppercase() == "INCOME_BG"
    }

    /**
     * 是否是收益装饰
     */
    @SuppressLint("DefaultLocale")
    fun isIncomeDecoration(): Boolean {
        return data_type?.uppercase() == "INCOME_ANIMATION"
    }

    /**
     * 是否是动态背景
     */
    @SuppressLint("DefaultLocale")
    fun isTrendBgDecoration(): Boolean {
        return data_type?.uppercase() == "TREND_BG"
    }

    /**
     * 使用中
     */
    @SuppressLint("DefaultLocale")
    fun isUsing(): Boolean {
        // Reads data_status, which is a var and can change after parsing, unlike data_type.
        return data_status?.uppercase() == "USING"
    }
}
