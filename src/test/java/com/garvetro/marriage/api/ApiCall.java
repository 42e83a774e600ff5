package com.garvetro.marriage.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import util.AppInitializer;
import util.UserSession;

/** One HttpClient call made as a screen makes it, with its answer awaited on the main looper. */
public class ApiCall implements HttpInterface<Object> {
    private static Backend backend;
    public BaseResponseData<Object> response;
    public String failureMsg, failureCode;
    private boolean answered;

    /** The backend stand-in, started once, with the app and its IM client pointed at it. */
    public static Backend backend() throws Exception {
        if (backend == null) backend = new Backend(0);
        System.setProperty("supermall.im.base", backend.url());
        pointAt(backend.url());
        return backend;
    }

    /** Sets the base-URL properties and drops the built Retrofit client, so the next call reads them. */
    public static void pointAt(String url) throws Exception {
        System.setProperty("supermall.api.base", url);
        System.setProperty("supermall.shop.base", url);
        Field retrofit = HttpServiceManager.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        AppInitializer.initialize(RuntimeEnvironment.getApplication());
        HttpClient.init(RuntimeEnvironment.getApplication());
    }

    /** The captcha, then the SMS code it unlocks, as the SMS login screen asks for them. */
    public static String smsCodeFor(String phone) {
        JSONObject captcha = send(HttpClient::getVerifyCode).data();
        String uuid = captcha.getString("uuid");
        String code = backend.account.captchaCode(uuid);
        send(l -> HttpClient.sendCode(phone, code, uuid, l));
        return backend.account.smsCode(phone);
    }

    /** Logs in by SMS (registering the phone) and keeps the session token, as the login screen does. */
    public static JSONObject logInBySms(String phone) {
        String sms = smsCodeFor(phone);
        JSONObject login = send(l -> HttpClient.loginSms("", phone, sms, "device", l)).data();
        UserSession.setToken(login.getString("token"));
        return login;
    }

    /** Logs the IM client in with the account and IM token of a login. */
    public static void logInIm(JSONObject login) {
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        List<Object> done = new ArrayList<>();
        NIMClient.getService(AuthService.class).login(new LoginInfo(login.getString("beanId"), login.getString("imToken")))
                .setCallback(new RequestCallbackWrapper<LoginInfo>() {
                    @Override
                    public void onResult(int code, LoginInfo result, Throwable exception) {
                        done.add(code);
                    }
                });
        idleUntil(() -> !done.isEmpty());
    }

    public static ApiCall send(Consumer<HttpInterface> request) {
        ApiCall call = new ApiCall();
        request.accept(call);
        idleUntil(() -> call.answered);
        return call;
    }

    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JSONObject data() {
        return JSON.parseObject(JSON.toJSONString(response.getData()));
    }

    @Override
    public void onSuccess(String requestCode, BaseResponseData<Object> data) {
        response = data;
        answered = true;
    }

    @Override
    public void onFailure(String requestCode, String msg, String code) {
        failureMsg = msg;
        failureCode = code;
        answered = true;
    }
}
