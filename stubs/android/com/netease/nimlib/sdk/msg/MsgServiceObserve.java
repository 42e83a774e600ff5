package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** STAND-IN (NIM SDK): received messages, and the recent list after each change. */
public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) ImLink.messageObservers.add(observer);
        else ImLink.messageObservers.remove(observer);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) ImLink.recentObservers.add(observer);
        else ImLink.recentObservers.remove(observer);
    }
}
