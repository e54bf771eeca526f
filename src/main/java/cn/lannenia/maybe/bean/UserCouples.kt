/*
 * Pairs two optional user entries and flattens them into a Parcel, each preceded by a presence
 * flag, so the Creator can rebuild nulls.
 */
package cn.lannenia.maybe.bean

import android.os.Parcel
import android.os.Parcelable

data class UserCouples(val right_user: UserCouplesBean?,
                       val left_user: UserCouplesBean?
) : Parcelable {
    fun hasCouples(): Boolean {
        // Only right_user decides the result; a lone left_user is not counted.
        return right_user != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 then the bean, or just 0, with right_user before left_user; createFromParcel
        // reads in this same order.
        if (right_user != null) {
            parcel.writeInt(1)
            right_user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (left_user != null) {
            parcel.writeInt(1)
            left_user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<UserCouples> {
        override fun createFromParcel(parcel: Parcel): UserCouples? {
            return UserCouples(if (parcel.readInt() != 0) UserCouplesBean.CREATOR.createFromParcel(parcel) else null
                    , if (parcel.readInt() != 0) UserCouplesBean.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<UserCouples?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable mechanism looks
         * for it.
         */
        @JvmField
        final val CREATOR: Parcelable.Creator<UserCouples> = Creator()
    }
}
