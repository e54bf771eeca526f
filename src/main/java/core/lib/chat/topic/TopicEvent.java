package core.lib.chat.topic;

/** The chat's topic prompts' events, as the chat's input callback gives them. */
public class TopicEvent {
}
