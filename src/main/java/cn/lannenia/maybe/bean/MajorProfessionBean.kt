/*
 * Groups minor professions under a named major one, exposing the same list as subList so an
 * expandable list can show them as children.
 */
package cn.lannenia.maybe.bean

import base.common.app.dialog.ExpandableItem

data class MajorProfessionBean(
    val name: String,
    val list: List<MinorProfessionBean>
) : ExpandableItem {
    override val subList: List<MinorProfessionBean> get() = list
}
