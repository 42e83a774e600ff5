package config;

import android.content.Context;

/**
 * Sets up the app's push at start. No push service stands behind the app here, so it only keeps
 * the application context.
 */
public class PushHelper {
    /**
     * Created eagerly, one per process.
     */
    private static final PushHelper instance = new PushHelper();
    private Context context;

    public static PushHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the one passed in, so this process-long
        // singleton holds no Activity.
        this.context = context.getApplicationContext();
    }
}
