package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImLink;

/** STAND-IN (NIM SDK): login with an account and the IM token the app's login issued; 302 when it is wrong. */
public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return ImLink.async(() -> ImLink.login(info));
    }

    public void logout() {
        ImLink.logout();
    }
}
