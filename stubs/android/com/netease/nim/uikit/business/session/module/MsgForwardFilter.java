package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** STAND-IN for NetEase NIM UIKit's MsgForwardFilter: true keeps a message from being forwarded. */
public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
