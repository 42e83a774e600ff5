package com.netease.nim.uikit;

import android.content.Context;

/**
 * 应用的 Context, 由 Application 在启动时设置
 */
public class DemoCache {

    private static Context context;

    public static void setContext(Context context) {
        // Keep the application context rather than the one passed in, so an Activity handed here
        // is not held for the life of the process.
        DemoCache.context = context.getApplicationContext();
    }
}
