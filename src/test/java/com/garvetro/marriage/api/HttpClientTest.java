package com.garvetro.marriage.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import event.EventMessage;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** HttpClient's result handling against a loopback server that answers what each case needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
    /**
     * One server serves every test in the class and answers queued responses in order, so each
     * request needs exactly one response enqueued before it is sent.
     */
    private static final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void pointAtServer() throws Exception {
        // Runs before every test, so each test's requests go to this server's base URL.
        ApiCall.pointAt(server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getMessage());
    }

    /**
     * Enqueues the response before sending, so the request is answered with it and not with a
     * response left from an earlier case.
     */
    private static ApiCall call(MockResponse response) {
        server.enqueue(response);
        return ApiCall.send(listener -> HttpClient.getRollNotice(listener));
    }

    private static MockResponse body(String json) {
        return new MockResponse().setBody(json);
    }

    @Test
    public void codes200And0SucceedWithTheirData() {
        assertEquals("news", call(body("{\"code\":200,\"msg\":\"ok\",\"data\":\"news\"}")).response.getData());
        assertEquals(7, call(body("{\"code\":0,\"data\":7}")).response.getData());
    }

    @Test
    public void code401PostsTokenInvalidAndCallsNoCallback() {
        // Registered only for this case, and unregistered before the assertions, so a failed
        // assertion leaves no subscriber for later tests.
        EventBus.getDefault().register(this);
        server.enqueue(body("{\"code\":401,\"msg\":\"expired\"}"));
        ApiCall call = new ApiCall();
        HttpClient.getRollNotice(call);
        // A 401 reaches no callback, so the posted event is the only thing to wait on; waiting on
        // the response would never end.
        ApiCall.idleUntil(() -> !events.isEmpty());
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("MESSAGE_TOKEN_INVALID"), events);
        assertNull(call.response);
        assertNull(call.failureCode);
    }

    @Test
    public void otherCodesReachOnFailureWithTheCode() {
        ApiCall call = call(body("{\"code\":555,\"msg\":\"balance too low\"}"));
        assertEquals("555", call.failureCode);
        assertEquals("balance too low", call.failureMsg);
    }

    @Test
    public void transportAndParseFailuresGiveMinus9999() {
        // A 429 gets a fixed message, while the 503 below keeps its status line as the message.
        ApiCall tooMany = call(new MockResponse().setStatus("HTTP/1.1 429 Too Many Requests"));
        assertEquals("操作太频繁了，休息一会吧！", tooMany.failureMsg);
        assertEquals("-9999", tooMany.failureCode);
        assertEquals("HTTP 503 Service Unavailable", call(new MockResponse().setStatus("HTTP/1.1 503 Service Unavailable")).failureMsg);
        // A status of 200 with a body that is not JSON also ends as -9999.
        assertTrue(call(body("<html>busy</html>")).failureCode.equals("-9999"));
    }
}
