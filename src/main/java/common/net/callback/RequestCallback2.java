package common.net.callback;

import common.net.error.ApiError;

/** The result of an HttpClient.post call, delivered on the main thread. */
public abstract class RequestCallback2<T> {
    public void onSuccess(T data) {
    }

    public void onError(ApiError error) {
    }
}
