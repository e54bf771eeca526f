package cn.lannenia.im.custom;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import app.lib.im.model.ChatMessageItem;
import cn.lannenia.im.custom.command.BecomeFriendAttachment;
import cn.lannenia.im.custom.command.CallRecordAttachment;
import cn.lannenia.im.custom.command.ChatDiamondRefundAttachment;
import cn.lannenia.im.custom.command.CpExpressAttach;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.VideoBanAttachment;

/**
 * Custom IM messages: parse reads a custom message's JSON ({"msg_type": NAME, "data": {...}}) into a CommandAttachment
 * with the attachment bean of that msg_type (no bean for an unknown one); getCommand gives a chat row's bean. The IM
 * SDK uses parse as its custom attachment parser (MainApplication registers it).
 */
public class CommandAttachmentUtil {
    private static final Map<String, Class<? extends IAttachmentBean>> BEANS = new HashMap<>();

    static {
        BEANS.put("CHAT_DIAMOND_REFUND", ChatDiamondRefundAttachment.class);
        BEANS.put("CP_EXPRESS", CpExpressAttach.class);
        BEANS.put("GIFT", GiftAttachment.class);
        BEANS.put("CALL_RECORD", CallRecordAttachment.class);
        BEANS.put("BECOME_FRIEND", BecomeFriendAttachment.class);
        BEANS.put("VIDEO_BAN", VideoBanAttachment.class);
    }

    public static CommandAttachment parse(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        Class<? extends IAttachmentBean> type = BEANS.get(root.has("msg_type") ? root.get("msg_type").getAsString() : "");
        if (type == null || !root.has("data")) return new CommandAttachment(null);
        return new CommandAttachment(new Gson().fromJson(root.get("data"), type));
    }

    /** The attachment bean of a custom message's row; null for any other message. */
    public static IAttachmentBean getCommand(ChatMessageItem message) {
        if (message != null && message.getAttachment() instanceof CommandAttachment) {
            return ((CommandAttachment) message.getAttachment()).getData();
        }
        return null;
    }

    /** The type of the row's attachment bean, MESSAGE_TYPE_UNDEF when it carries none. */
    public static int getCommandType(ChatMessageItem message) {
        IAttachmentBean bean = getCommand(message);
        return bean == null ? ChatConstant.MESSAGE_TYPE_UNDEF : bean.getType();
    }
}
