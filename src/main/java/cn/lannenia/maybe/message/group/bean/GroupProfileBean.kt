/*
 * Holds a group's profile as loaded for display; unlike GroupMemberBean, it is not Parcelable. Its
 * helpers derive the bottom button text from `button_status`, and the current user's membership
 * and ownership from `member_type`.
 */
package cn.lannenia.maybe.message.group.bean

import androidx.annotation.Keep

import cn.lannenia.maybe.bean.VoiceRoomListBean

@Keep
data class GroupProfileBean(
    //群名称
    var group_name: String?,
    //null 无按钮、1 邀请、2 已申请、0  加入家族
    val button_status: Int?,
    //设置的封面
    var cover: String?,
    var declaration: String?,
    //群数据网页地址
    val group_data_url: String?,
    val group_id: Long?,
    //群聊唯一id
    val im_id: String?,
    //群成员数量
    val member_cnt: Int?,
    //我在群中的角色（OWNER\ADMIN\MEMBER）
    val member_type: String?,
    //群语聊信息
    val voice_room_infos: List<VoiceRoomListBean>?,
    //群成员头像列表
    var avatars: MutableList<GroupMemberBean>?,
    //群标签信息
    val group_tags: List<GroupTagBean>?,
    //声望值对象
    val reputation: GroupReputationBean?,
    //财富值对象
    val wealth: GroupWealthBean?,
) {

    /**
     * 底部按钮显示文案
     */
    fun getActionBtnStr(): String {
        // Only 0, 1 and 2 have labels; null or any other value gives an empty string, matching "no
        // button".
        return when (button_status) {
            0 -> {
                "加入家族"
            }
            1 -> {
                "邀请"
            }
            2 -> {
                "已申请"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 是否已申请
     *
     * @return true or false
     */
    fun hasApply(): Boolean {
        // True only when the status is exactly 2; the null check adds nothing beyond the equality
        // test.
        return null != button_status && 2 == button_status
    }

    /**
     * 我是否是群成员
     */
    fun isMember(): Boolean {
        // Any non-empty role string counts as membership, not only the three known role codes.
        return !(member_type.isNullOrEmpty())
    }

    /**
     * 我是否是群主
     */
    fun isOwner(): Boolean {
        // An exact match is required, so an ADMIN gets false here.
        return "OWNER" == member_type
    }
}
