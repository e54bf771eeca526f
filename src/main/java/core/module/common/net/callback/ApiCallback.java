package core.module.common.net.callback;

import core.module.common.net.exception.ApiException;

/** The result of an API call, delivered on the main thread. */
public abstract class ApiCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(ApiException e) {
    }
}
