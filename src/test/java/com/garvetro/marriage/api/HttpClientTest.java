package com.garvetro.marriage.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import event.EventMessage;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import util.AppInitializer;

/** HttpClient's result handling against a loopback server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
    private static final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("supermall.api.base", server.url("/").toString());
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        results.add("event " + message.getMessage());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Sends getRollNotice and waits on the main looper for what reaches the listener or the bus. */
    private String call(MockResponse response) throws Exception {
        AppInitializer.initialize(RuntimeEnvironment.getApplication());
        HttpClient.init(RuntimeEnvironment.getApplication());
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        server.enqueue(response);
        HttpClient.getRollNotice(new HttpInterface<Object>() {
            @Override
            public void onSuccess(String requestCode, BaseResponseData<Object> data) {
                results.add("success " + requestCode + " " + data.getData());
            }

            @Override
            public void onFailure(String requestCode, String msg, String code) {
                results.add("failure " + requestCode + " " + msg + " " + code);
            }
        });
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    private static MockResponse body(String json) {
        return new MockResponse().setBody(json);
    }

    @Test
    public void codes200And0SucceedWithTheirData() throws Exception {
        assertEquals("success im/app/getRollNotice news", call(body("{\"code\":200,\"msg\":\"ok\",\"data\":\"news\"}")));
        assertEquals("success im/app/getRollNotice 7", call(body("{\"code\":0,\"data\":7}")));
    }

    @Test
    public void code401PostsTokenInvalidAndCallsNoCallback() throws Exception {
        assertEquals("event MESSAGE_TOKEN_INVALID", call(body("{\"code\":401,\"msg\":\"expired\"}")));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(results.isEmpty());
    }

    @Test
    public void otherCodesReachOnFailureWithTheCode() throws Exception {
        assertEquals("failure im/app/getRollNotice balance too low 555", call(body("{\"code\":555,\"msg\":\"balance too low\"}")));
    }

    @Test
    public void transportAndParseFailuresGiveMinus9999() throws Exception {
        assertEquals("failure im/app/getRollNotice 操作太频繁了，休息一会吧！ -9999",
                call(new MockResponse().setStatus("HTTP/1.1 429 Too Many Requests")));
        assertEquals("failure im/app/getRollNotice HTTP 503 Service Unavailable -9999",
                call(new MockResponse().setStatus("HTTP/1.1 503 Service Unavailable")));
        assertTrue(call(body("<html>busy</html>")).endsWith(" -9999"));
    }
}
