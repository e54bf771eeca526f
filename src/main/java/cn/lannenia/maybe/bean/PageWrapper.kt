/*
 * Carries one page of TrendBean results plus a flag, and flattens both into a Parcel so they can
 * pass between Android components. writeToParcel and the private Parcel constructor must keep the
 * same field order.
 */
package cn.lannenia.maybe.bean

import android.os.Parcel
import android.os.Parcelable

data class PageWrapper(
    val han_next: Boolean,
    val content: List<TrendBean>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PageWrapper> {
            override fun createFromParcel(parcel: Parcel) = PageWrapper(parcel)

            override fun newArray(size: Int): Array<PageWrapper?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        when {
            // A leading 0 marks a null list, which is kept distinct from an empty one. Otherwise a
            // count follows and exactly that many parcelables are read: for example, 3 followed by
            // three items.
            parcel.readInt() != 0 -> {
                val size = parcel.readInt()
                ArrayList<TrendBean>(size).apply {
                    var n = size
                    while (n != 0) {
                        add(parcel.readParcelable(PageWrapper::class.java.classLoader))
                        --n
                    }
                }
            }
            else -> null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (han_next) 1 else 0)
        content.run {
            if (this == null) {
                parcel.writeInt(0)
                return@run
            }

            parcel.writeInt(1)
            parcel.writeInt(this.size)
            forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
