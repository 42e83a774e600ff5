package util;

import android.os.Environment;

public class StorageUtil {
    /** The root of the shared external storage. */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
