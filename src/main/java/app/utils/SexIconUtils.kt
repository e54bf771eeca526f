package app.utils

import cn.honey.chat.R

/** The sex tag icon of a user: 1 is a man, any other value a woman. */
object SexIconUtils {
    @JvmStatic
    fun getSexIcon(sex: Int?): Int = if (sex == 1) R.drawable.icon_tag_boy else R.drawable.icon_tag_girl
}
