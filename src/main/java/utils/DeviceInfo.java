package utils;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }
}
