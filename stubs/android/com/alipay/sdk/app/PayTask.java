/*
 * STAND-IN for the Alipay SDK's PayTask (com.alipay.sdk.app): billing. Nothing is ever paid here:
 * payV2 answers as a payment the user left unpaid (resultStatus "6001"), unless a test has set the
 * next answer with setNextResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    private static final AtomicReference<Map<String, String>> NEXT = new AtomicReference<>();

    /**
     * The activity is ignored; the real SDK shows its payment screens on it.
     */
    public PayTask(Activity activity) {
    }

    /** The SDK's answer map: resultStatus, result and memo. Runs off the main thread in the app. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> next = NEXT.getAndSet(null);
        if (next != null) {
            return next;
        }
        return answer("6001", "", "用户中途取消");
    }

    /** For tests only: the answer of the next payV2 call, used once. */
    public static void setNextResult(String resultStatus, String result, String memo) {
        NEXT.set(answer(resultStatus, result, memo));
    }

    static Map<String, String> answer(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
