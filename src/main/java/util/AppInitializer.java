package util;

import android.content.Context;

import u5.PreferenceUtil;

/**
 * The first step of the app's start: makes the stores that everything after it reads usable.
 */
public class AppInitializer {
    public static void initialize(Context context) {
        UserSession.init(context);
        PreferenceUtil.init(context);
    }
}
