package com.netease.nimlib.sdk;

/** Stand-in for the NetEase IM SDK's pending request (the SDK is not served): its callback hears the result. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
