package core.lib.chat.session.event;

/** A chat session's events, as the chat's input callback gives them. */
public class ChatEvent {
}
