package com.privovia.supermall.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay SDK's payV2 result map; resultStatus "9000" means paid, memo is the reason shown
 * otherwise.
 */
public class PayResult {

    private String resultStatus;
    private String memo;

    /**
     * A null map leaves both fields null. Keys other than resultStatus and memo are ignored, and a
     * missing key leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            // TextUtils.equals also accepts a null key without throwing.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
