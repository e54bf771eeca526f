package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NetEase IM SDK's custom attachment parser (the SDK is not served): the app reads a custom
 * message's JSON into its attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
