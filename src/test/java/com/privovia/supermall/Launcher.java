package com.privovia.supermall;

import com.privovia.backend.Backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command's main: starts the backend stand-in on loopback, points the app at it and runs the
 * app in Robolectric (LaunchApp), which writes the screenshot to the path given.
 */
public class Launcher {
    public static void main(String[] args) {
        try {
            Backend backend = new Backend(0);
            // All three base URLs name the same backend and are set before LaunchApp runs in this
            // JVM, so the app built there sees them.
            for (String base : new String[]{"supermall.api.base", "supermall.shop.base", "supermall.im.base"}) {
                System.setProperty(base, backend.url());
            }
            // Without a path argument this throws; the catch below then exits with 1.
            System.setProperty("screenshot", args[0]);
            Result result = new JUnitCore().run(LaunchApp.class);
            result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
            // The exit code reports whether the launch and screenshot succeeded.
            System.exit(result.wasSuccessful() ? 0 : 1);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
