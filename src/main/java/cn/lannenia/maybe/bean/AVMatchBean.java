package cn.lannenia.maybe.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import cn.lannenia.common.bean.HighLightTextBean;

/**
 * A match in progress as the fast-match page shows it: the users offered while waiting, the match type ("VIDEO" or
 * audio), title and tips, and the video options. Parcelled as its JSON form.
 */
public class AVMatchBean implements Parcelable {
    public List<UserInfo> recommend_match_users;
    public String matchType;
    public HighLightTextBean match_title;
    public HighLightTextBean sub_title;
    public VideoInfo video_info;
    /** The per-minute cost of the call, empty when it is free. */
    public String charge_tip;
    public HighLightTextBean reward_tip;
    public boolean isSupportCloseCamera;
    public boolean enableLocalVideo;

    /** The media engine the call would use. */
    public static class VideoInfo {
        public String media_version_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AVMatchBean> CREATOR = new Creator<AVMatchBean>() {
        @Override
        public AVMatchBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AVMatchBean.class);
        }

        @Override
        public AVMatchBean[] newArray(int size) {
            return new AVMatchBean[size];
        }
    };
}
