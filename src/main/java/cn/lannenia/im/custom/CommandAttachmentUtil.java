package cn.lannenia.im.custom;

import app.lib.im.model.ChatMessage;

/** Reads the attachment bean of a custom message. */
public class CommandAttachmentUtil {
    /** The message's attachment bean, or null for a message that carries none. */
    public static IAttachmentBean getCommand(ChatMessage message) {
        if (message != null && message.getAttachment() instanceof CommandAttachment) {
            return ((CommandAttachment) message.getAttachment()).getData();
        }
        return null;
    }

    /** The type of the message's attachment bean, MESSAGE_TYPE_UNDEF when it carries none. */
    public static int getCommandType(ChatMessage message) {
        IAttachmentBean bean = getCommand(message);
        return bean == null ? ChatConstant.MESSAGE_TYPE_UNDEF : bean.getType();
    }
}
