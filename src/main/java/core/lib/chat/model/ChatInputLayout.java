package core.lib.chat.model;

/** The chat screen's input area, as the chat's input callback gives it (this part of the program has none). */
public class ChatInputLayout {
}
