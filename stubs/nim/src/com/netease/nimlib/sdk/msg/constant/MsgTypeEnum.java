package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase IM SDK's message kinds (the SDK is not served). */
public enum MsgTypeEnum {
    text, custom, notification, tip
}
