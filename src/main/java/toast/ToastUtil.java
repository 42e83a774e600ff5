package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts. Every method only builds the Toast; the caller shows it. The kinds (error,
 * success, warning, info) are plain toasts of the given text.
 */
public class ToastUtil {

    public static Toast makeText(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * withIcon is accepted for the callers that pass it; a plain toast has no icon.
     */
    public static Toast makeToast(Context context, String message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, String message) {
        return makeText(context, message);
    }

    public static Toast error(Context context, String message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }

    public static Toast success(Context context, String message) {
        return makeText(context, message);
    }

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        return makeToast(context, message, duration, withIcon);
    }

    public static Toast warning(Context context, String message) {
        return makeText(context, message);
    }

    public static Toast info(Context context, String message) {
        return makeText(context, message);
    }
}
