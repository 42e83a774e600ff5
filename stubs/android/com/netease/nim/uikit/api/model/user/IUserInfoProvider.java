package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** STAND-IN for NetEase NIM UIKit's IUserInfoProvider: a user's profile if known now, else null (and fetched for later). */
public interface IUserInfoProvider<T extends UserInfo> {
    T getUserInfo(String account);
}
