package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The one store of the signed-in session (account, tokens, settings and flags), kept in
 * SharedPreferences so that it outlives the process. AppInitializer.initialize must run first.
 */
public class UserSession {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    /** The IM account id of the signed-in user; empty when logged out. */
    public static String getAccount() {
        return preferences.getString("account", "");
    }

    public static void setAccount(String account) {
        preferences.edit().putString("account", account).apply();
    }

    /** The HTTP session token, sent as the "token" header. */
    public static String getToken() {
        return preferences.getString("token", "");
    }

    public static void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    /** The IM token the NIM client logs in with; not the HTTP token. */
    public static String getImToken() {
        return preferences.getString("im_token", "");
    }

    public static void setImToken(String imToken) {
        preferences.edit().putString("im_token", imToken).apply();
    }

    public static void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }

    public static void setUserInfo(String userInfo) {
        preferences.edit().putString("user_info", userInfo).apply();
    }

    /** Whether the account was signed in with account and password rather than an SMS code. */
    public static void setAccountLogin(boolean accountLogin) {
        preferences.edit().putBoolean("account_login", accountLogin).apply();
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAccount()) && !TextUtils.isEmpty(getToken());
    }

    public static boolean isNotificationEnabled() {
        return preferences.getBoolean("notification_enabled", true);
    }

    public static void setNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean("notification_enabled", enabled).apply();
    }

    /** 1 is the normal text size; each level above it adds a tenth. */
    public static int getFontSizeLevel() {
        return preferences.getInt("font_size_level", 1);
    }

    /** Written by TextSizeShowActivity; screens opened afterwards take the new size. */
    public static void setFontSizeLevel(int level) {
        preferences.edit().putInt("font_size_level", level).apply();
    }

    public static boolean isRealNameVerified() {
        return preferences.getBoolean("real_name_verified", false);
    }

    /** Written by RealNameActivity once the server holds the user's real name. */
    public static void setRealNameVerified(boolean verified) {
        preferences.edit().putBoolean("real_name_verified", verified).apply();
    }

    /** Whether requests go over IM messages to the service accounts instead of HTTP. */
    public static boolean needCustomIm() {
        return preferences.getBoolean("custom_im", false);
    }

    public static boolean isTimedOut() {
        return preferences.getBoolean("timed_out", false);
    }

    public static double getLatitude() {
        return Double.longBitsToDouble(preferences.getLong("latitude", 0));
    }

    public static double getLongitude() {
        return Double.longBitsToDouble(preferences.getLong("longitude", 0));
    }

    public static String getAddress() {
        return preferences.getString("address", "");
    }
}
