package com.privovia.supermall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import util.UserSession;

/** What a person does on the app's screens and what they see there, with the backend stand-in answering. */
public final class Screens {
    /**
     * Waits until the activity asks for a screen and answers that intent. The intent is taken off
     * the activity's queue, so a second call sees only a later one. follow() still copes with a
     * null here.
     */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        ApiCall.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Every screen asked for so far and not yet looked at, by any activity. */
    public static List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the application-wide queue, so each screen is reported once. A second call
        // answers only screens asked for after this one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Opened with no intent, through create, start and resume.
     */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the activity opens next, which must be the given one, opened as the intent says. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        // A missing intent is compared as null, so it fails as a wrong screen rather than a
        // NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Sets the text directly, without key events.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the next step sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a switch (the screens act only on a pressed one). */
    public static void toggle(Activity screen, int id) {
        View button = screen.findViewById(id);
        // The pressed state is set around the click because the screens ignore a switch that is
        // not pressed. It is cleared afterwards so later checks see the switch released.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the toast and answers its text (null if none came); a later wait needs a toast shown after this one. */
    public static String awaitToast(String text) {
        ApiCall.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        String shown = ShadowToast.getTextOfLatestToast();
        // Clearing the toasts keeps a later wait for the same text from matching this toast.
        ShadowToast.reset();
        return shown;
    }

    /**
     * Only the latest dialog counts, and only while it is showing. An older matching dialog
     * covered by a newer one is not found.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T awaitDialog(Class<T> kind) {
        ApiCall.idleUntil(() -> kind.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        // The match is on the exact text, not on a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text box under root with this hint, or null. */
    public static View withHint(View root, String hint) {
        // String.valueOf turns a missing hint into "null", so a box without a hint never throws
        // here.
        if (root instanceof TextView && hint.contentEquals(String.valueOf(((TextView) root).getHint()))) return root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withHint(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the screen shows the text, and answers its view. */
    public static View awaitText(Activity screen, String text) {
        View[] found = new View[1];
        ApiCall.idleUntil(() -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        // Fails with the text that was waited for if the wait gave up.
        assertNotNull("\"" + text + "\" never showed", found[0]);
        return found[0];
    }

    /** This device now runs as the given login: its session token, account and IM login. */
    public static void switchTo(JSONObject login) {
        UserSession.setToken(login.getString("token"));
        UserSession.setAccount(login.getString("beanId"));
        ApiCall.logInIm(login);
    }

    /** A registered user with a login password, signed in as the login screens leave the session. */
    public static JSONObject signIn(String phone, String password) throws Exception {
        ApiCall.backend();
        JSONObject login = ApiCall.logInBySms(phone);
        // The nickname is "N" plus the phone from index 7, so "13710000011" gives "N0011". The
        // phone needs at least 7 characters.
        ApiCall.send(l -> HttpClient.setBasicInfo(password, "", "N" + phone.substring(7), "1", l));
        // Only the account is set here; switchTo also sets the token and the IM login.
        UserSession.setAccount(login.getString("beanId"));
        return login;
    }
}
