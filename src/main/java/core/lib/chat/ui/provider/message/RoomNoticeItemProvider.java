/*
 * A voice-room row that keeps VoiceRoomLayoutProvider's layout and binding and changes only the
 * view type.
 */
package core.lib.chat.ui.provider.message;

import core.lib.chat.ui.provider.layout.VoiceRoomLayoutProvider;

/** The voice room's notice row. */
public class RoomNoticeItemProvider extends VoiceRoomLayoutProvider {
    @Override
    public int viewType() {
        return 30;
    }
}
