package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** STAND-IN for NetEase NIM UIKit's MsgRevokeFilter: true keeps a message from being revoked. */
public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
