package u5;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string settings kept in SharedPreferences. AppInitializer.initialize must run first.
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public static String get(String key) {
        return preferences.getString(key, "");
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
