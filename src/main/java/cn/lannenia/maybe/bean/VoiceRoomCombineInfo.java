/*
 * Holds the voice room data returned on entering and serves it through getters. The few setters
 * let callers change the role, heart-rate switch, new-gift flag and room data in place afterwards.
 * Role checks compare role_type against fixed strings, and the heart-rate switch is kept as an int
 * (1 on) behind boolean accessors.
 */
package cn.lannenia.maybe.bean;

import java.util.List;

import cn.lannenia.im.bean.keep.IMUserInfo;

/**
 * A voice room as the server gives it on entering: the room (voice_room), its live record, its chat room, its owner,
 * the user's role in it, its ads and, when not live, the no-live tip.
 */
public class VoiceRoomCombineInfo {
    public VRBaseInfo voice_room;
    public boolean living;
    /** ANCHOR, MANAGER or AUDIENCE. */
    public String role_type;
    /**
     * Only 1 counts as on in isHeartRateOpen; any other value, including the default 0, reads as
     * off.
     */
    public int heart_rate_switch;
    /**
     * Whether there are new gifts to point out; it can be changed in place through
     * setNew_gift_flag.
     */
    public boolean new_gift_flag;
    public LiveRecord live_record;
    public ChatRoom chat_room;
    public IMUserInfo room_owner;
    public List<BannerBean> ad_list;
    public NoLive no_live;

    /** The room's current broadcast. */
    public static class LiveRecord {
        public long live_record_id;
        /**
         * The name and the token of the IM media room the room's audio is joined with.
         */
        public String nim_media_room_name;
        public String nim_join_room_token;
        public List<IMUserInfo> top_three_users;

        public long getLive_record_id() {
            return live_record_id;
        }

        public String getNim_media_room_name() {
            return nim_media_room_name;
        }

        public String getNim_join_room_token() {
            return nim_join_room_token;
        }

        public List<IMUserInfo> getTop_three_users() {
            return top_three_users;
        }
    }

    /** The room's public chat. */
    public static class ChatRoom {
        public long chat_room_id;
        /**
         * The chat room id as a string, distinct from the numeric chat_room_id above.
         */
        public String nim_chat_room_id;
        public boolean show_msg_entrance;
        public Input input;

        public long getChat_room_id() {
            return chat_room_id;
        }

        public String getNim_chat_room_id() {
            return nim_chat_room_id;
        }

        public boolean getShow_msg_entrance() {
            return show_msg_entrance;
        }

        public Input getInput() {
            return input;
        }
    }

    /** The chat input's settings. */
    public static class Input {
        public String placeholder_tip;

        public String getPlaceholder_tip() {
            return placeholder_tip;
        }
    }

    /** Why the room is not live. */
    public static class NoLive {
        public String tip_msg;

        public String getTip_msg() {
            return tip_msg;
        }
    }

    public boolean getLiving() {
        return living;
    }

    public boolean isAnchor() {
        // Calling equals on the constant keeps a null role_type from throwing; null simply yields
        // false.
        return "ANCHOR".equals(role_type);
    }

    public boolean isManager() {
        return "MANAGER".equals(role_type);
    }

    /**
     * Any role other than ANCHOR or MANAGER counts as audience, including a null or unknown
     * role_type.
     */
    public boolean isAudience() {
        return !isAnchor() && !isManager();
    }

    public boolean isHeartRateOpen() {
        return heart_rate_switch == 1;
    }

    /**
     * Writes back 1 or 0, so a later isHeartRateOpen returns what was set here.
     */
    public void setHeartRateOpen(boolean open) {
        heart_rate_switch = open ? 1 : 0;
    }

    public void setHeart_rate_switch(int heart_rate_switch) {
        this.heart_rate_switch = heart_rate_switch;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public boolean getNew_gift_flag() {
        return new_gift_flag;
    }

    public void setNew_gift_flag(boolean new_gift_flag) {
        this.new_gift_flag = new_gift_flag;
    }

    public VRBaseInfo getVoice_room() {
        return voice_room;
    }

    public void setVoice_room(VRBaseInfo voice_room) {
        this.voice_room = voice_room;
    }

    public LiveRecord getLive_record() {
        return live_record;
    }

    public ChatRoom getChat_room() {
        return chat_room;
    }

    public IMUserInfo getRoom_owner() {
        return room_owner;
    }

    public List<BannerBean> getAd_list() {
        return ad_list;
    }

    public NoLive getNo_live() {
        return no_live;
    }
}
