package com.netease.nim.uikit.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** STAND-IN for NetEase NIM UIKit's CreateMessageCallback: the outcome of building a message (a multi-retweet). */
public interface CreateMessageCallback {
    void onFinished(IMMessage message);

    void onFailed(int code);

    void onException(Throwable exception);
}
