/*
 * Describes a gift and carries it across an Android Parcel. The fields are written and read in one
 * fixed order, which differs from the order they are declared in.
 */
package cn.lannenia.maybe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftBean implements Parcelable {
    public long ani_time;
    public String ani_type;
    public String ani_url;
    public long id;
    public String icon;
    public int gift_num;
    public String name;
    public String type;
    public int price;
    public long back_pack_id;

    /**
     * The empty constructor leaves every field at its Java default.
     */
    public GiftBean() {
    }

    /**
     * Reads the fields in this order: ani_time, ani_type, ani_url, gift_num, icon, id, name,
     * price, type, back_pack_id, matching writeToParcel. String fields may be null, since Parcel's
     * readString and writeString accept null.
     */
    public GiftBean(Parcel in) {
        ani_time = in.readLong();
        ani_type = in.readString();
        ani_url = in.readString();
        gift_num = in.readInt();
        icon = in.readString();
        id = in.readLong();
        name = in.readString();
        price = in.readInt();
        type = in.readString();
        back_pack_id = in.readLong();
    }

    public final static Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel in) {
            return new GiftBean(in);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ani_time);
        dest.writeString(ani_type);
        dest.writeString(ani_url);
        dest.writeInt(gift_num);
        dest.writeString(icon);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeString(type);
        dest.writeLong(back_pack_id);
    }
}
