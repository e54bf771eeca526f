/*
 * Holds one group member's profile data and list state, and passes it between Android components
 * as a Parcelable. The role helpers and the label and background getters all read the same `type`
 * string and compare it with the fixed codes OWNER, ADMIN and MEMBER. The Parcel constructor must
 * read fields in exactly the order `writeToParcel` writes them. Each nullable Long, Int or Boolean
 * goes through the parcel behind a 1/0 presence flag.
 */
package cn.lannenia.maybe.message.group.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.honey.chat.R
import cn.lannenia.maybe.bean.MakeFriendsTagBean

@Keep
data class GroupMemberBean(
    val active_time: Long?,
    val avatar: String?,
    var muted: Boolean?,
    val nick: String?,
    val online_status: Boolean?,
    val sex: Int?,
    var type: String?,
    val uid: Long?,
    var tags:  List<MakeFriendsTagBean>?,
    var isMore: Boolean?,
    var typeTitle: String?,
    var age: Int,
    var isInvite: Boolean,
    var isSelected: Boolean,
    var title: String?,
    val nick_color: String?,
) : Parcelable {

    /**
     * 是否有头衔
     */
    fun hasTitle(): Boolean {
        // A null title and an empty title both count as no title.
        return !(title.isNullOrEmpty())
    }

    /**
     * 是否是管理员
     *
     * @return true or false
     */
    fun isManager(): Boolean {
        // The constant sits on the left, so a null `type` just gives false.
        return "ADMIN" == type
    }

    /**
     * 是否是成员
     *
     * @return true or false
     */
    fun isMember(): Boolean {
        return "MEMBER" == type
    }

    /**
     * 是否是创建者
     *
     * @return true or false
     */
    fun isOwner(): Boolean {
        return "OWNER" == type
    }

    /**
     * 成员身份文案
     */
    fun getMemberType(): String {
        // Only OWNER and ADMIN get a label; MEMBER, any other code and null all give an empty
        // string.
        return if (type != null) {
            when (type) {
                "OWNER" -> "族长"
                "ADMIN" -> "副族长"
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * 成员身份背景资源
     */
    fun getMemberTypeBgRes(): Int {
        // OWNER and ADMIN map to drawables; everything else returns 0, which Android treats as no
        // resource, so callers must check for it before use.
        return if (type != null) {
            when (type) {
                "OWNER" -> R.drawable.shape_ff3543_r8
                "ADMIN" -> R.drawable.shape_feb800_r10
                else -> 0
            }
        } else {
            0
        }
    }

    /**
     * Each nullable primitive reads its presence flag first. For example, muted=false is written
     * as 1 then 0 and reads back as false, while a null muted is a single 0 and reads back as
     * null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if(parcel.readInt() != 0){
                // The tag list is encoded as a flag, then a count, then each tag in turn through
                // MakeFriendsTagBean.CREATOR; an empty list comes back as an empty list, not null.
                val list = ArrayList<MakeFriendsTagBean>()
                val size = parcel.readInt()
                for (index in 0 until size) {
                    list.add(MakeFriendsTagBean.CREATOR.createFromParcel(parcel))
                }
               list
            } else {
                 null
            }, 
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
    ) {

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupMemberBean> {
            override fun createFromParcel(parcel: Parcel): GroupMemberBean {
                return GroupMemberBean(parcel)
            }

            // The array starts out filled with nulls; the framework fills it.
            override fun newArray(size: Int): Array<GroupMemberBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any change to the order or to the flags here must be matched in the Parcel constructor, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (active_time != null) {
            parcel.writeInt(1)
            parcel.writeLong(active_time)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(avatar)
        if (muted != null) {
            parcel.writeInt(1)
            // `muted` is a var, so Kotlin cannot smart-cast it after the null check, hence the
            // `!!`.
            parcel.writeInt(if (muted!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(nick)
        if (online_status != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (online_status) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (sex != null) {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        if (uid != null) {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        } else {
            parcel.writeInt(0)
        }
        if (tags != null) {
            parcel.writeInt(1)
            // The count is written before the elements so the reader knows how many tags to
            // rebuild.
            parcel.writeInt(tags!!.size)
            for (element in tags!!) {
                element.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (isMore != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isMore!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(typeTitle)
        // `age`, `isInvite` and `isSelected` are non-null, so they are written without a presence
        // flag.
        parcel.writeInt(age)
        parcel.writeInt(if (isInvite) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(nick_color)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

}
