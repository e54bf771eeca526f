package cn.lannenia.maybe.bean;

/**
 * A report of a user (accid) as sent to the backend: the reason picked, where it was made (source), and the
 * uploaded snapshot paths (shots) when has_shots. The VoiceRoom form also names the record and the room.
 */
public class ReportBody {
    public String accid;
    public boolean has_shots;
    public String shots;
    public String reason;
    public String source;
    public long target_id;
    public long live_record_id;
    public long voice_room_id;

    public ReportBody(String accid, boolean hasShots) {
        this.accid = accid;
        this.has_shots = hasShots;
    }

    public void setShots(String shots) {
        this.shots = shots;
    }
}
