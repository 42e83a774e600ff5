package helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id the server knows this installation by: made once and kept in preferences.
 */
public class DeviceUtil {
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("device", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
