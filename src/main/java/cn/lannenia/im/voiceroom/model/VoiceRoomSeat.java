package cn.lannenia.im.voiceroom.model;

/**
 * A seat (microphone place) of a voice room: its index, its status and the user on it. Status: 0 free, 1 applied
 * for, 2 taken, 3 closed, 4 free with the microphone muted, 5/6/7 taken with the microphone muted.
 */
public class VoiceRoomSeat {
    public int index;
    public int status;
    public VoiceRoomUser user;
    public String heart_rate = "";

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public VoiceRoomUser getUser() {
        return user;
    }

    /** Whether a user sits on the seat. */
    public boolean isOn() {
        return user != null && (status == 2 || status == 5 || status == 6 || status == 7);
    }

    public boolean isSameAccount(String accid) {
        return user != null && user.accid != null && user.accid.equals(accid);
    }
}
