/*
 * Groups three optional payloads, any of which may be null.
 */
package cn.lannenia.maybe.bean

data class PublicBean(
    val public_screen_msg: PublicScreenBean?,
    val user_cp: UserCpBean?,
    val guide_task: NewbieRewardsTaskGuide?
)
