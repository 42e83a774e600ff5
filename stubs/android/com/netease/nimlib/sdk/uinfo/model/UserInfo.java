package com.netease.nimlib.sdk.uinfo.model;

/** STAND-IN (NIM SDK): what is shown of a user. */
public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
