/*
 * Holds four daily counters and a uid, and carries them across an Android Parcel. writeToParcel
 * writes four ints and then a long, and the Parcel constructor reads them back in that same order.
 */
package cn.lannenia.maybe.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DanmakuConfigBean implements Parcelable {
    public int daily_rme_times;
    public int daily_rrb_times;
    public int daily_rsb_times;
    public int daily_rvb_times;
    public long uid;

    /**
     * The read order must mirror writeToParcel exactly; any reordering would put values into the
     * wrong fields.
     */
    public DanmakuConfigBean(Parcel in) {
        daily_rme_times = in.readInt();
        daily_rrb_times = in.readInt();
        daily_rsb_times = in.readInt();
        daily_rvb_times = in.readInt();
        uid = in.readLong();
    }

    public DanmakuConfigBean(int daily_rme_times, int daily_rrb_times,
                             int daily_rsb_times, int daily_rvb_times, long uid) {
        this.daily_rme_times = daily_rme_times;
        this.daily_rrb_times = daily_rrb_times;
        this.daily_rsb_times = daily_rsb_times;
        this.daily_rvb_times = daily_rvb_times;
        this.uid = uid;
    }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<DanmakuConfigBean> CREATOR = new Creator<DanmakuConfigBean>() {
        @Override
        public DanmakuConfigBean createFromParcel(Parcel in) {
            return new DanmakuConfigBean(in);
        }

        @Override
        public DanmakuConfigBean[] newArray(int size) {
            return new DanmakuConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(daily_rme_times);
        dest.writeInt(daily_rrb_times);
        dest.writeInt(daily_rsb_times);
        dest.writeInt(daily_rvb_times);
        dest.writeLong(uid);
    }
}
