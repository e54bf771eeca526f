/*
 * Wraps one IMMessage and answers the ChatMessageItem queries by reading it. Time, type, direction
 * and attachment come straight from the SDK message, which getPackageObj also returns.
 */
package app.lib.im.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import cn.lannenia.im.custom.ChatConstant;

/** The app's one chat message model: an IM message as a chat-list row. */
public class ChatMessage extends ChatMessageItem {
    private final IMMessage message;

    public ChatMessage(IMMessage message) {
        this.message = message;
    }

    @Override
    public Object getPackageObj() {
        return message;
    }

    @Override
    public long getMessageTime() {
        return message.getTime();
    }

    @Override
    public int getMessageType() {
        // Only text and custom messages get their own types. Every other SDK type, such as image
        // or audio, becomes a tip row.
        if (message.getMsgType() == MsgTypeEnum.text) return ChatConstant.MESSAGE_TYPE_TEXT;
        if (message.getMsgType() == MsgTypeEnum.custom) return ChatConstant.MESSAGE_TYPE_CUSTOM;
        return ChatConstant.MESSAGE_TYPE_TIP;
    }

    @Override
    public int getDirect() {
        // Outgoing messages are direction 0, and everything else, including a missing direction,
        // is 1.
        return message.getDirect() == MsgDirectionEnum.Out ? 0 : 1;
    }

    @Override
    public MsgAttachment getAttachment() {
        return message.getAttachment();
    }

    /** The account of the chat this message belongs to (the peer's). */
    public String getSessionId() {
        return message.getSessionId();
    }
}
