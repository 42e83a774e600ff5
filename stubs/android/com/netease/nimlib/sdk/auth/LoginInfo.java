package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** STAND-IN (NIM SDK): an IM account and its IM token. */
public class LoginInfo implements Serializable {
    private final String account, token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginInfo{" + account + "}";
    }
}
