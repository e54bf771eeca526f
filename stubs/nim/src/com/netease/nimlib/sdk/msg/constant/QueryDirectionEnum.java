package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase IM SDK's history query direction (the SDK is not served). */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
