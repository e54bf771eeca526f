package com.netease.nimlib.sdk;

/** Stand-in for the NetEase IM SDK's request callback (the SDK is not served): the result of one SDK request. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
