package cache;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;

/**
 * The cached user profiles of the signed-in account.
 */
public class UserCache {
    /** Drops them, for a logout. */
    public static void clear() {
        // This clears the process-wide NimUserInfoCache instance, so every screen sees it empty.
        NimUserInfoCache.getInstance().clear();
    }
}
