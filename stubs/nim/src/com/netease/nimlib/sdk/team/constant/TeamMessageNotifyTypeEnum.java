package com.netease.nimlib.sdk.team.constant;

/** Stand-in for the NetEase IM SDK's team message notify types (the SDK is not served). */
public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
