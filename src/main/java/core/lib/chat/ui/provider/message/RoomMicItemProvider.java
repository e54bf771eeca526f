package core.lib.chat.ui.provider.message;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's seat notice row (someone took or left a seat). */
public class RoomMicItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 37;
    }
}
