/*
 * Carries one user of a couple pair and writes its fields to a Parcel in a fixed order that the
 * Creator reads back field by field.
 */
package cn.lannenia.maybe.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.IMUserInfo

data class UserCouplesBean(
    val uid: Long?,
    val avatar: String?,
    val nick_name: String?,
    val im_account: IMUserInfo.IMAccount?,
    val sex: String?
) : Parcelable {
    /**
     * Compares the lowercased sex against a fixed word: currentUserSex 1 returns true for "male",
     * any other number returns true for "female", and a null sex always returns false.
     */
    @SuppressLint("DefaultLocale")
    fun isSameSex(currentUserSex: Int): Boolean {
        val userSex = sex?.lowercase()
        return if (currentUserSex == 1) {
            userSex == "male"
        } else {
            userSex == "female"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence int precedes uid because writeLong cannot carry null; 0 means null.
        if (uid != null) {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(avatar)
        parcel.writeString(nick_name)
        parcel.writeParcelable(im_account, flags)
        parcel.writeString(sex)
    }

    class Creator : Parcelable.Creator<UserCouplesBean?> {
        override fun createFromParcel(parcel: Parcel): UserCouplesBean? {
            // Reads in write order: presence int and uid, two strings, the IMAccount through this
            // class's loader, then sex.
            return UserCouplesBean(if (parcel.readInt() != 0) parcel.readLong() else null
                    , parcel.readString(), parcel.readString(),
                parcel.readParcelable(UserCouplesBean::class.java.classLoader), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserCouplesBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<UserCouplesBean?> = Creator()
    }
}
