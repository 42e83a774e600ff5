package com.netease.nim.uikit.business.session.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;

/** STAND-IN for NetEase NIM UIKit's LocationAction: sends the text "[位置]" (no map or position fix here). */
public class LocationAction extends BaseAction {
    public LocationAction() {
        super(0, "位置");
    }

    @Override
    public void onClick() {
        sendMessage(MessageBuilder.createTextMessage(getAccount(), getSessionType(), "[位置]"));
    }
}
