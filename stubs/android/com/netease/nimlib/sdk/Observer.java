package com.netease.nimlib.sdk;

import java.io.Serializable;

/** STAND-IN (NIM SDK): an observer of one kind of IM event, called on the main thread. */
public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
