package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * STAND-IN for NetEase NIM UIKit's BaseMultiItemFetchLoadAdapter: the type of the message list a view holder
 * belongs to (the list itself is business.session.module.list.MsgAdapter).
 */
public abstract class BaseMultiItemFetchLoadAdapter {
    /** A long press on a message's bubble. */
    public void onItemLongClick(IMMessage message) {
    }
}
