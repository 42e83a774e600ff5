package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/** STAND-IN (NIM SDK): online-status changes (logged in, kicked out, wrong token, network broken). */
public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register) ImLink.statusObservers.add(observer);
        else ImLink.statusObservers.remove(observer);
    }
}
