/*
 * Holds the six text values the voice room's end view shows, fixed once constructed; every value,
 * counts and duration included, is kept as a String exactly as the caller passes it.
 */
package cn.lannenia.maybe.bean;

/** What the end view of a voice room shows: cover, name, the no-live tip, and the broadcast's settlement. */
public class VoiceRoomEndBean {
    private final String cover_img;
    private final String participate_user_cnt;
    private final String live_duration;
    private final String diamond_cnt;
    private final String room_name;
    private final String no_live_tip;

    /**
     * Arguments follow the field order above, not the getter order; since all six are Strings, a
     * swapped pair still compiles and simply shows the wrong text.
     */
    public VoiceRoomEndBean(String cover_img, String participate_user_cnt, String live_duration, String diamond_cnt,
            String room_name, String no_live_tip) {
        this.cover_img = cover_img;
        this.participate_user_cnt = participate_user_cnt;
        this.live_duration = live_duration;
        this.diamond_cnt = diamond_cnt;
        this.room_name = room_name;
        this.no_live_tip = no_live_tip;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getNo_live_tip() {
        return no_live_tip;
    }

    public String getParticipate_user_cnt() {
        return participate_user_cnt;
    }

    public String getLive_duration() {
        return live_duration;
    }

    public String getDiamond_cnt() {
        return diamond_cnt;
    }
}
