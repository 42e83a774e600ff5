/*
 * STAND-IN for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport): a crash-report cloud.
 * The real library loads, but it reports to Tencent's servers and its crash handler ends the host
 * process on any uncaught exception, which here is the Robolectric host. This one keeps the settings
 * the app gives and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static UserStrategy strategy;

    /** Keeps the app id's strategy; no crash handler is installed and nothing is sent. */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    /** The app's version, package and log-upload settings. */
    public static class UserStrategy {
        String appVersion, appPackageName;
        boolean logUpload;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setBuglyLogUpload(boolean logUpload) {
            this.logUpload = logUpload;
        }
    }
}
