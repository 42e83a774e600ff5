package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** STAND-IN for NetEase NIM UIKit's NimUserInfoCache: user profiles fetched from UserService, kept by account. */
public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    /** The profile if it is cached; null otherwise. */
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /** The profile, fetched now (waiting on this thread) when it is not cached; null when it can't be had. */
    public NimUserInfo getUserInfoBlock(String account) {
        NimUserInfo user = getUserInfo(account);
        if (user == null && account != null) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
            if (user != null) users.put(account, user);
        }
        return user;
    }

    /** The cached nickname, else the account. */
    public String getUserDisplayName(String account) {
        NimUserInfo user = getUserInfo(account);
        return user == null || user.getName() == null || user.getName().isEmpty() ? account : user.getName();
    }

    /** Fetches the profile anew, caches it and hands it to the callback (which may be null) on the main thread. */
    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        ImLink.async(() -> {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            if (user == null) throw new IOException("no profile for " + account);
            users.put(account, user);
            return user;
        }).setCallback(callback);
    }

    public void clear() {
        users.clear();
    }
}
