package core.lib.chat.ui.provider.share;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's tip row. */
public class NoticeItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 7;
    }
}
