/*
 * STAND-IN for OPPO/HeyTap push (com.heytap.msp.push, not served): plain. There is no push service
 * here; init only records that the app started it and whether it asked for logs.
 */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static Context context;
    private static boolean needLog;

    public static void init(Context context, boolean needLog) {
        HeytapPushManager.context = context.getApplicationContext();
        HeytapPushManager.needLog = needLog;
    }
}
