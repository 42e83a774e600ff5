/*
 * Reports a tablet when the screen width in dp is at least 600; for example, 1200 px at density
 * 2.0 gives 600.
 */
package ui.wave;

import android.content.Context;
import android.util.DisplayMetrics;

public class TabletChecker {

    public static boolean isTablet(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float dpiWidth = metrics.widthPixels / metrics.density;
		return dpiWidth >= 600;
	}

}
