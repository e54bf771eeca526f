package com.netease.nimlib.sdk.avchat;

/** Stand-in for the NetEase AV SDK (not served; needs NetEase's servers): what happens to the current call. */
public interface AVChatStateObserver {
    /** The callee answered the call with chatId: accepted, or rejected (busy). */
    void onCalleeAck(long chatId, boolean accepted);

    /** Media flows with account. */
    void onCallEstablished(String account);

    /** The peer hung up the call with chatId. */
    void onHangUp(long chatId);
}
