package com.privovia.supermall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.privovia.supermall.activity.MainActivity;
import com.privovia.supermall.activity.PwdLoginActivity;
import com.privovia.supermall.app.MarriageApplication;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.UserSession;

/** The app starts logged out on the login screen; a password login leads to the four tabs and the profile. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Takes the next screen off the activity's queue once one is asked for.
     */
    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        ApiCall.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void startsLoggedOutThenLogsInByPasswordAndShowsTheProfile() throws Exception {
        // Checks that the test runs under the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MarriageApplication);
        ApiCall.backend();
        JSONObject registered = ApiCall.logInBySms("13500000001");
        // The password and the nickname "Lan" are set here; the login and the profile check at the
        // end rely on them.
        ApiCall.send(l -> HttpClient.setBasicInfo("secret1", "", "Lan", "2", l));
        // An empty token makes the app start logged out.
        UserSession.setToken("");

        // Uses the package's launch intent, so the main screen opens as it would from the
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent login = nextStarted(main);
        assertEquals(PwdLoginActivity.class.getName(), login.getComponent().getClassName());
        // the home screen's first requests were answered 401; the first asked for the login screen
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        PwdLoginActivity pwdLogin = Robolectric.buildActivity(PwdLoginActivity.class, login).setup().get();
        ((EditText) pwdLogin.findViewById(R.id.et_phone)).setText("13500000001");
        ((EditText) pwdLogin.findViewById(R.id.et_pwd)).setText("secret1");
        // The check box is tapped and the looper idled before bt_next, so its state is set when
        // the login runs.
        pwdLogin.findViewById(R.id.check_box_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pwdLogin.findViewById(R.id.bt_next).performClick();
        Intent home = nextStarted(pwdLogin);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The password login leaves the registered account in the session.
        assertEquals(registered.getString("beanId"), UserSession.getAccount());

        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ViewPager pager = tabs.findViewById(R.id.mMainViewPager);
        BottomNavagationView bottomBar = tabs.findViewById(R.id.mBottomBar);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four tabs, the one holding user_name.
        bottomBar.items[3].performClick();
        assertEquals(3, pager.getCurrentItem());
        TextView nickname = tabs.findViewById(R.id.user_name);
        // The nickname is loaded after the tab opens, so the test waits for it.
        ApiCall.idleUntil(() -> "Lan".contentEquals(nickname.getText()));
        assertEquals("Lan", nickname.getText().toString());
    }
}
