package core.module.app.dialog;

import android.app.Activity;

/** The voice room's popup for room actions; the room page makes one but shows nothing with it. */
public class VoiceRoomPopup {
    public VoiceRoomPopup(Activity activity) {
    }
}
