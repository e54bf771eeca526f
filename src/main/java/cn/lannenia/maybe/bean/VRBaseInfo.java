package cn.lannenia.maybe.bean;

import java.util.ArrayList;

import cn.lannenia.im.bean.keep.IMUserInfo;

/** A voice room's own data: id, shown id (flag), name, images, announcement, contribution link, collect state, managers. */
public class VRBaseInfo {
    public long voice_room_id;
    public String voice_room_flag;
    public String room_name;
    public String room_bg_img;
    public String cover_img;
    public String contribution_url;
    public String room_announcement;
    public Boolean collect_status;
    public ArrayList<IMUserInfo> manager_user_list;
    /** The wealth level a user needs to apply for a seat (0: none). */
    public int apply_wealth_level;

    public long getVoice_room_id() {
        return voice_room_id;
    }

    public String getVoice_room_flag() {
        return voice_room_flag;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_bg_img() {
        return room_bg_img;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getContribution_url() {
        return contribution_url;
    }

    public String getRoom_announcement() {
        return room_announcement;
    }

    public Boolean getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(Boolean collect_status) {
        this.collect_status = collect_status;
    }

    public void setManager_user_list(ArrayList<IMUserInfo> manager_user_list) {
        this.manager_user_list = manager_user_list;
    }
}
