package core.lib.chat.ui.provider;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** A text row (also emoticons): the message's text in a bubble; view type 1 in the one-to-one chat and the voice room. */
public class TextItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 1;
    }
}
