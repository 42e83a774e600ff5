package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** STAND-IN for NetEase NIM UIKit's IMultiRetweetMsgCreator: builds one message that carries several (forward as one). */
public interface IMultiRetweetMsgCreator {
    void create(List<IMMessage> messages, boolean shouldEncrypt, CreateMessageCallback callback);
}
