package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the NetEase IM SDK's entry point (the SDK is not served in a usable version and its cloud
 * can't be had). The IM service it talks to lives in the backend stand-in (stubs/backend, ImService).
 */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Keeps the options and, given a stored login, logs in in the background. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImLink.context = context.getApplicationContext();
        ImLink.options = options;
        if (info != null) ImLink.async(() -> ImLink.login(info));
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            services.put(type, service);
        }
        return (T) service;
    }

    /** Whether a received message shows a status-bar notification. */
    public static void toggleNotification(boolean on) {
        ImLink.notificationEnabled = on;
    }
}
