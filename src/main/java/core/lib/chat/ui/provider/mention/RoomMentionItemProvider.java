package core.lib.chat.ui.provider.mention;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's mention row (@ a user). */
public class RoomMentionItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 47;
    }
}
