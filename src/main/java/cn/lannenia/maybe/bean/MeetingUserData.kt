/*
 * Carries a user's meeting profile between Android components as a Parcelable and builds a small
 * JSON argument string keyed by uid. writeToParcel and createFromParcel must keep the same field
 * order, because a Parcel is read back by position. The cached JSON string is not written to the
 * parcel.
 */
package cn.lannenia.maybe.bean

import android.os.Parcel
import android.os.Parcelable

import base.common.json.JsonObjectBuilder

import cn.lannenia.maybe.bean.func.ChatPrice

data class MeetingUserData(
    var nick: String?, var age: Int = 18, var constellation: String?, var address: String?,
    var media: MediaBean?, var uid: Long = 0, var im_account: UserInfo.ImAccountBean? = null,
    var status: String?, var audio_chat_switch: Boolean, var video_chat_switch: Boolean,
    var real_auth_pic: String?, val chat_price: ChatPrice?, val avatar: String?
) : Parcelable {

    /**
     * An empty string means the args are not built yet; a copy or a recreated instance starts
     * empty and rebuilds them.
     */
    private var tempArgs = ""

    // Builds the JSON args holding the uid once and caches them
    fun args(): String {
        // Once built, the cached string is returned even if uid is reassigned later.
        if (tempArgs.isEmpty()) {
            val builder = JsonObjectBuilder.create()
            builder.put("uid", uid)
            tempArgs = builder.build().toString()
        }
        return tempArgs
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nick)
        parcel.writeInt(age)
        parcel.writeString(constellation)
        parcel.writeString(address)
        parcel.writeParcelable(media, flags)
        parcel.writeLong(uid)
        parcel.writeParcelable(im_account, flags)
        parcel.writeString(status)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (audio_chat_switch) 1 else 0)
        parcel.writeInt(if (video_chat_switch) 1 else 0)
        parcel.writeString(real_auth_pic)
        parcel.writeParcelable(chat_price, flags)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingUserData> {
        override fun createFromParcel(parcel: Parcel): MeetingUserData {
            // Reads values in exactly the order writeToParcel wrote them, loading nested
            // parcelables with this class's class loader.
            return MeetingUserData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(MeetingUserData::class.java.classLoader),
                parcel.readLong(),
                parcel.readParcelable(MeetingUserData::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(MeetingUserData::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MeetingUserData?> {
            return arrayOfNulls(size)
        }
    }
}
