package com.valdera.http;

/**
 * Receives a request's result on the main thread.
 */
public interface UiCallback<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
