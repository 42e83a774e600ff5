/*
 * Builds one shared Retrofit service proxy for the app's HTTP calls and reuses it after the first
 * call to getRetrofit. That first call sets Retrofit up with a base URL from a system property,
 * the project's converter and call adapter factories, and the OkHttp client from initOkHttpClient.
 * The client passes each request through two interceptors in the order they were added. The first
 * moves requests whose path contains "shopping" onto URLConstant.SHOP_URL_BASE and attaches the
 * session token header. The logging interceptor then sees the rewritten request, with the token
 * header redacted.
 */
package com.garvetro.marriage.api;

import android.text.TextUtils;
import android.util.Log;

import calladapter.CallAdapterFactories;

import converter.ConverterFactories;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import util.UserSession;

public class HttpServiceManager {
    private static Retrofit retrofit;
    private static RetrofitInterface retrofitInterface;

    public HttpServiceManager() {
    }

    /**
     * Synchronized so two threads making the first call cannot both build a Retrofit instance. The
     * base URL property is read only during this first build, so later changes to it have no
     * effect.
     */
    public static synchronized RetrofitInterface getRetrofit() {
        if (null == retrofit) {
            // Retrofit requires the base URL to end in "/", which the default does and a property
            // value must also do. Relative paths such as "im/app/getUserInfo" are appended after
            // that slash.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("supermall.api.base", "https://api.backend.example/")).client(initOkHttpClient()).addConverterFactory(ConverterFactories.create()).addCallAdapterFactory(CallAdapterFactories.create()).build();
            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    /**
     * Cached client. It is only written inside initOkHttpClient, which is reached here only from
     * the synchronized getRetrofit.
     */
    private static OkHttpClient client;
    /**
     * In seconds, applied separately to connect, read and write.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    private static final String TAG = "HttpServiceManager";

    private static OkHttpClient initOkHttpClient() {
        // 日志显示级别
        HttpLoggingInterceptor.Level level = Log.isLoggable(TAG, Log.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        // 新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies, with their payment and login payloads, are logged only
        // where this tag's debug logging is switched on; otherwise nothing is logged.
        loggingInterceptor.setLevel(level);
        // 日志中隐藏token
        loggingInterceptor.redactHeader("token");
        // Once a client exists it is returned as is, so the logging level chosen at the first
        // build stays fixed.
        if (client == null) {
            try {
                client = new OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request original = chain.request();
                                String url = original.url().toString();
                                //重建请求，商城接口转到商城地址
                                Request.Builder requestBuilder = original.newBuilder();
                                try {
                                    // Only the encoded path is tested, so the query string never
                                    // triggers rerouting. Any path containing the text anywhere is
                                    // rerouted, not just paths that start with it.
                                    if (!TextUtils.isEmpty(url) && original.url().encodedPath().contains("shopping")) {
                                        // Split at the first "shopping", the one in the path. If
                                        // the URL ends in "shopping", split has one element and the
                                        // index throws, which the catch below swallows so the
                                        // original URL is used.
                                        String[] split = url.split("shopping", 2);
                                        requestBuilder = original.newBuilder()
                                                .url(URLConstant.SHOP_URL_BASE + "shopping" + split[1]);
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, "intercept: " + e);
                                }
                                // The token is read on every request, so a token set or cleared
                                // after login applies to the next call without rebuilding the
                                // client. A null or empty token adds no header.
                                String token = UserSession.getToken();
                                if (!TextUtils.isEmpty(token)) {
                                    // addHeader appends, so any token header the request already
                                    // carried stays alongside this one.
                                    requestBuilder.addHeader("token", token);
                                }
                                Request request = requestBuilder.build();
                                //放行
                                return chain.proceed(request);
                            }
                        })
                        .addInterceptor(loggingInterceptor)
                        .build();
            } catch (Exception e) {
                // Because this throws before the assignment in getRetrofit completes, retrofit
                // stays null and a later call tries the build again.
                throw new RuntimeException(e);
            }
        }
        return client;
    }
}
