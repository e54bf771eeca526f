package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Stand-in for the NetEase IM SDK's message service (the SDK is not served): sends a message. */
public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);
}
