package com.netease.nimlib.sdk.friend.model;

/** STAND-IN (NIM SDK): a friend and the alias given to them. */
public class Friend {
    private final String account, alias;

    public Friend(String account, String alias) {
        this.account = account;
        this.alias = alias;
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }
}
