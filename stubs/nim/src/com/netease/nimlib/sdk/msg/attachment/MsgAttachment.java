package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NetEase IM SDK's custom message attachment (the SDK is not served): its JSON form. */
public interface MsgAttachment {
    String toJson(boolean send);
}
