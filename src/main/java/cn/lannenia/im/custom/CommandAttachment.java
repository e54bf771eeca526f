package cn.lannenia.im.custom;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A custom IM message's attachment: the attachment bean it carries (its type picks the row kind). */
public class CommandAttachment implements MsgAttachment {
    private final IAttachmentBean data;

    public CommandAttachment(IAttachmentBean data) {
        this.data = data;
    }

    public IAttachmentBean getData() {
        return data;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(data);
    }
}
