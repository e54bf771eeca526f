package core.lib.common;

/** The host of a chat message list (a voice room or a chat): the lists keep it for the rows' actions. */
public interface VoiceRoomCallback {
}
