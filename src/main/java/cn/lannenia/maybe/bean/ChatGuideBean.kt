/*
 * Holds a chat guide prompt as plain data, with most fields nullable; the predicates below turn
 * the numeric match type and the camera flag into booleans.
 */
package cn.lannenia.maybe.bean

data class ChatGuideBean(
    val auto_match_type: Int,
    val ok_btn_text: String?,
    val title: String?,
    var diamond_not_enough_tip: String?,
    val top_right_tag: String?,
    val video_url: String?,
    var cover: String?,
    var next_pop_time: Long?,
    val nick: String?,
    val belong_user: Long?,
    val avatar: String?,
    val tip_pic: String?,
    val direct_call_uid: Long,
    val real_auth_pic: String?,
    val tags: String?,
    val pick_up_tips: String?,
    var support_close_camera: Int = 0,
) {
    /**
     * A match type of 2 means video and 1 means audio, so any other value makes both checks false.
     */
    fun isVideoChat() = auto_match_type == 2

    fun isAudioChat() = auto_match_type == 1

    fun isSupportCloseCamera() = support_close_camera == 1
}
