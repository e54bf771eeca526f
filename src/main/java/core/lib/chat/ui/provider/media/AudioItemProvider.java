package core.lib.chat.ui.provider.media;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's audio message row (no list type maps to it yet). */
public class AudioItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 2;
    }
}
