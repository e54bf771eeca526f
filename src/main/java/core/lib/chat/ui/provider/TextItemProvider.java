package core.lib.chat.ui.provider;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's text row (also emoticons): the message's text in a bubble. */
public class TextItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 1;
    }
}
