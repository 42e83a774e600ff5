package config;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.privovia.supermall.activity.MainActivity;

/**
 * Where the app and the IM client keep their files, and the IM client's options.
 */
public class AppConfig {
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** A message notification opens MainActivity, which reads the message from the "msg" extra. */
    public static SDKOptions getSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // The IM SDK's files go under the cache dir, which the system may clear when storage runs
        // low.
        options.sdkStorageRootPath = getCacheDir(context);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        options.statusBarNotificationConfig = config;
        return options;
    }
}
