/*
 * STAND-IN for the Alipay SDK's AuthTask (com.alipay.sdk.app): the Alipay app's account
 * authorisation. Nobody authorises here: authV2 answers as an authorisation the user left
 * (resultStatus "6001"), unless a test has set the next answer with setNextResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AuthTask {
    private static final AtomicReference<Map<String, String>> NEXT = new AtomicReference<>();

    /**
     * The activity is ignored; the real SDK uses it to show Alipay's authorisation.
     */
    public AuthTask(Activity activity) {
    }

    /** The SDK's answer map: resultStatus, result (e.g. "success=true&auth_code=..&result_code=200") and memo. Runs off the main thread in the app. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> next = NEXT.getAndSet(null);
        if (next != null) {
            return next;
        }
        return PayTask.answer("6001", "", "用户中途取消");
    }

    /** For tests only: the answer of the next authV2 call, used once. */
    public static void setNextResult(String resultStatus, String result, String memo) {
        NEXT.set(PayTask.answer(resultStatus, result, memo));
    }
}
