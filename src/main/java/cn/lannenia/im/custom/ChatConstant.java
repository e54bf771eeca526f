package cn.lannenia.im.custom;

/**
 * Kinds of chat messages as chat-list rows (ChatMessageItem.getMessageType). A custom message takes its own type from
 * its attachment (12 and up), so these stay apart from those numbers.
 */
public class ChatConstant {
    public static final int MESSAGE_TYPE_UNDEF = -1;
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_AUDIO = 2;
    public static final int MESSAGE_TYPE_IMAGE = 3;
    public static final int MESSAGE_TYPE_TIP = 10;
    public static final int MESSAGE_TYPE_CUSTOM = 100;
}
