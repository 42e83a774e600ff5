package com.privovia.supermall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part for the start command (run by Launcher, not by the test suite): the Application, then
 * the launcher activity and the screens it opens, and a screenshot of the one that shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity starts the chain.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // Follows each screen to the one it starts; the last screen, the one that starts nothing,
        // is the one shown.
        while (intent != null) {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // 150 rounds of 10 ms, about 1.5 s, give work on other threads, such as requests to
            // the backend, time to post results to the main looper.
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Only the first activity a screen starts is followed.
            intent = shadowOf(shown).getNextStartedActivity();
        }
        View root = shown.getWindow().getDecorView();
        // At xhdpi (2x) the 360x640 dp screen is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Set by Launcher; without that property there is no path, and writing the screenshot
        // fails.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] " + shown.getClass().getName() + " shows; screenshot: " + System.getProperty("screenshot"));
    }
}
