package com.netease.nimlib.sdk.avchat;

/** Stand-in for the NetEase AV SDK (not served; needs NetEase's servers): the answer to a call operation. */
public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);
}
