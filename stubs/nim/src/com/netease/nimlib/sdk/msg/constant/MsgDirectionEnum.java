package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase IM SDK's message direction (the SDK is not served): Out was sent, In was received. */
public enum MsgDirectionEnum {
    Out, In
}
