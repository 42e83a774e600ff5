/*
 * STAND-IN for the AMap 3D map SDK (com.amap.api.maps): the privacy switches the SDK wants set before
 * use. Plain: this map keeps no data and calls no server, so it only records them.
 */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
