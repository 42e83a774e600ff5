package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.NimUIKit;

/** STAND-IN for NetEase NIM UIKit's DataCacheManager: after a login, drops the old caches and fetches the own profile. */
public class DataCacheManager {
    public static void buildDataCache() {
        NimUserInfoCache.getInstance().clear();
        String account = NimUIKit.getAccount();
        if (account != null && !account.isEmpty()) NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
    }
}
