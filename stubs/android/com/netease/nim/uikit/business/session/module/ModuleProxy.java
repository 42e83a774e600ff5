package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** STAND-IN for NetEase NIM UIKit's ModuleProxy: what a session screen does for the parts it hosts. */
public interface ModuleProxy {
    /** Sends the message in this session; false when it was not sent. */
    boolean sendMessage(IMMessage message);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    void onReplyMessage(IMMessage message);
}
