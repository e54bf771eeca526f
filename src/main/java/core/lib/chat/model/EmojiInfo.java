package core.lib.chat.model;

/** An emoji (or red-packet emoji) picked in the chat input. */
public class EmojiInfo {
}
