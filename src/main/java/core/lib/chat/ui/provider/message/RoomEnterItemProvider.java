package core.lib.chat.ui.provider.message;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's entry row: a user entered the room. */
public class RoomEnterItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 29;
    }
}
