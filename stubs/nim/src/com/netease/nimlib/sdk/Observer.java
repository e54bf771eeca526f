package com.netease.nimlib.sdk;

/** Stand-in for the NetEase IM SDK's observer (the SDK is not served): hears each event it is registered for. */
public interface Observer<T> {
    void onEvent(T event);
}
