package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** Stand-in for the NetEase IM SDK's message service (the SDK is not served): sends a message, keeps
 * the history of each session and reads custom messages with the app's attachment parser. */
public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Up to limit messages of the anchor's session older (QUERY_OLD) or newer than the anchor's time. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
            boolean asc);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
