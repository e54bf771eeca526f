package core.lib.chat.ui.provider.message;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's gift row: who sent which gift to whom. */
public class RoomGiftItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 24;
    }
}
