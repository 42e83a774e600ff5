package com.garvetro.marriage.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import event.EventMessage;
import util.UserSession;

/** The account endpoints of the backend stand-in, called through HttpClient as the screens call them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountEndpointsTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        ApiCall.backend();
        UserSession.setToken("");
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getMessage());
    }

    @Test
    public void registerBySmsThenLogInByPassword() {
        String sms = ApiCall.smsCodeFor("13800000001");
        JSONObject login = ApiCall.send(l -> HttpClient.loginSms("", "13800000001", sms, "device", l)).data();
        assertEquals(false, login.getBoolean("isAccount"));
        UserSession.setToken(login.getString("token"));
        assertNotNull(ApiCall.send(l -> HttpClient.setBasicInfo("secret1", "", "Lan", "1", l)).response);

        JSONObject again = ApiCall.send(l -> HttpClient.pwdLogin("13800000001", "secret1", "device", l)).data();
        assertEquals(login.getString("beanId"), again.getString("beanId"));
        assertEquals("Lan", again.getString("nickName"));
        assertEquals(true, again.getBoolean("isAccount"));
        assertTrue(!again.getString("imToken").isEmpty() && !again.getString("token").equals(login.getString("token")));
    }

    @Test
    public void wrongSmsCodeAndWrongPasswordReachOnFailureWithTheirCodes() {
        String sms = ApiCall.smsCodeFor("13800000002");
        ApiCall wrongSms = ApiCall.send(l -> HttpClient.loginSms("", "13800000002", sms.equals("000000") ? "111111" : "000000", "d", l));
        assertEquals("400", wrongSms.failureCode);
        assertEquals("-2", ApiCall.send(l -> HttpClient.pwdLogin("13800000002", "any", "d", l)).failureCode);

        UserSession.setToken(ApiCall.send(l -> HttpClient.loginSms("", "13800000002", sms, "d", l)).data().getString("token"));
        ApiCall.send(l -> HttpClient.setBasicInfo("right", "", "Wu", "2", l));
        assertEquals("-3", ApiCall.send(l -> HttpClient.pwdLogin("13800000002", "wrong", "d", l)).failureCode);
    }

    @Test
    public void callWithoutTokenGivesTheTokenInvalidEvent() {
        EventBus.getDefault().register(this);
        HttpClient.getUserInfo(new ApiCall());
        ApiCall.idleUntil(() -> !events.isEmpty());
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("MESSAGE_TOKEN_INVALID"), events);
    }
}
