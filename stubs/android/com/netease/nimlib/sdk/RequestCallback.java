package com.netease.nimlib.sdk;

/** STAND-IN (NIM SDK): the result of an asynchronous IM call, delivered on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
