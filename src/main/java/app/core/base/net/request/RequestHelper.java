package app.core.base.net.request;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.error.ApiError;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;

/** Sends requests for one host screen; answers that arrive after the host is destroyed are dropped. */
public class RequestHelper {
    private final LifecycleOwner host;

    public RequestHelper(Context context, LifecycleOwner host) {
        this.host = host;
    }

    public <T> void execute(HttpClient.JsonRequest<T> request, ApiCallback<T> callback) {
        request.send(guard(callback));
    }

    /** The callback, passing answers on only while the host is not destroyed. */
    public <T> ApiCallback<T> guard(ApiCallback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (!hostGone()) callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                if (!hostGone()) callback.onError(e);
            }
        };
    }

    private boolean hostGone() {
        return host != null && host.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /** Sends request for host; answers after host is destroyed are dropped, a failure arrives as an ApiError. */
    public static <T> void execute(LifecycleOwner host, HttpClient.JsonRequest<T> request,
            RequestCallback2<T> callback) {
        new RequestHelper(null, host).execute(request, new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(new ApiError(e.getCode(), e.getMessage()));
            }
        });
    }

    /** Sends request for this helper's host; a failure arrives as an ApiError. */
    public <T> void execute(HttpClient.JsonRequest<T> request, RequestCallback2<T> callback) {
        execute(host, request, callback);
    }
}
