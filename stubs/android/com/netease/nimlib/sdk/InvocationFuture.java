package com.netease.nimlib.sdk;

/** STAND-IN (NIM SDK): a pending IM call. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
