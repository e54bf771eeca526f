package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's RequestCallbackWrapper (the SDK is not served): one onResult(code, result,
 * exception) for every outcome; success is code 200.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(200, result, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
