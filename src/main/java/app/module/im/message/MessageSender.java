/*
 * Builds one custom P2P message, puts the sender's own fields on it, and passes it to the SDK's
 * MsgService. The message comes back at once, and the result of the send is never awaited or
 * observed.
 */
package app.module.im.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * Sends a custom IM message to one user through the IM SDK. The attachment goes as JSON
 * {"type","msg_type","data"}; the other arguments ride in the message's local extension.
 */
public class MessageSender {

    public static IMMessage sendMessage(String accid, String text, IAttachmentBean attachment, int category,
            long time, boolean notify, int unread) {
        // The lambda is the message's attachment, and it reads attachment only when the SDK asks
        // it for JSON, not here. A null attachment therefore fails at that later point.
        IMMessage message = MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P, text, send -> {
            JsonObject json = new JsonObject();
            json.addProperty("type", attachment.getType());
            json.addProperty("msg_type", attachment.getMsgType());
            json.add("data", new Gson().toJsonTree(attachment));
            return json.toString();
        });
        Map<String, Object> extension = new HashMap<>();
        extension.put("category", category);
        extension.put("time", time);
        extension.put("notify", notify);
        extension.put("unread", unread);
        // In the NIM SDK the local extension stays with this device's copy of the message. So
        // category, time, notify and unread are not sent to the peer.
        message.setLocalExtension(extension);
        // The second argument false marks this as a first send, not a resend. The returned future
        // is dropped, so failures are not reported to the caller.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return message;
    }
}
