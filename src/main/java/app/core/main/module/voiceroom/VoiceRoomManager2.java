package app.core.main.module.voiceroom;

import androidx.fragment.app.FragmentActivity;

/**
 * The voice room the user is in. getInstance() is null while no room is open (the room screen, out of the build
 * until its issue, sets it); enterRoom tells whether the room asked for is that open room, which needs no new page.
 */
public class VoiceRoomManager2 {
    private static VoiceRoomManager2 instance;

    private final long roomId;

    private VoiceRoomManager2(long roomId) {
        this.roomId = roomId;
    }

    public static VoiceRoomManager2 getInstance() {
        return instance;
    }

    public boolean enterRoom(FragmentActivity activity, long roomId) {
        return roomId == this.roomId;
    }
}
