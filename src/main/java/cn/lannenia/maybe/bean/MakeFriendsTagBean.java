/*
 * Carries one tag name across screens through a Parcel. writeToParcel and the Parcel constructor
 * must write and read the same fields in the same order, so any new field has to be added to both.
 */
package cn.lannenia.maybe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A user's tag, as group members carry it (Parcelable). */
public class MakeFriendsTagBean implements Parcelable {
    public String name;

    public MakeFriendsTagBean() {
    }

    protected MakeFriendsTagBean(Parcel in) {
        name = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild the object from
     * a Parcel.
     */
    public static final Creator<MakeFriendsTagBean> CREATOR = new Creator<MakeFriendsTagBean>() {
        @Override
        public MakeFriendsTagBean createFromParcel(Parcel in) {
            return new MakeFriendsTagBean(in);
        }

        @Override
        public MakeFriendsTagBean[] newArray(int size) {
            return new MakeFriendsTagBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
