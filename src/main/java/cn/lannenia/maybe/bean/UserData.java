/*
 * Passes sex, avatar and name between screens through a Parcel.
 */
package cn.lannenia.maybe.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A user as handed between screens: sex, avatar and name. */
public class UserData implements Parcelable {
    public int sex;
    public String avatar;
    public String name;

    public UserData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, int sex, then avatar, then name; changing
     * one order without the other scrambles the fields.
     */
    protected UserData(Parcel in) {
        sex = in.readInt();
        avatar = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild UserData from a Parcel.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
