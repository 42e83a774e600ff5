package com.netease.nimlib.sdk;

/** STAND-IN (NIM SDK): a pending IM call that can be abandoned. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
