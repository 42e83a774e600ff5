/*
 * Reads and writes three strings in app preferences through PreferenceUtil under the keys
 * service1, service2 and save_date.
 */
package com.netease.nim.uikit.utils;

import android.text.TextUtils;

import u5.PreferenceUtil;

public class OfficeServiceUtil {

    /**
     * Turns a missing or empty stored value into an empty string, so callers see the same result
     * whether service1 was never set or was set empty.
     */
    public static String getRealService1() {
        String real = getSavedService1();

        if(TextUtils.isEmpty(real)) {
            real = "";
        }

        return real;
    }

    public static String getRealService2() {
        String real = getSavedService2();

        if(TextUtils.isEmpty(real)) {
            real = "";
        }

        return real;
    }

    /**
     * Returns the stored value as is, without the empty-string normalization that the service
     * getters apply.
     */
    public static String getSavedDate() {
        return PreferenceUtil.get("save_date");
    }

    private static String getSavedService1() {
        return PreferenceUtil.get("service1");
    }

    private static String getSavedService2() {
        return PreferenceUtil.get("service2");
    }

    public static void setSavedDate(String value) {
        PreferenceUtil.put("save_date", value);
    }

    public static void setSavedService1(String value) {
        PreferenceUtil.put("service1", value);
    }

    public static void setSavedService2(String value) {
        PreferenceUtil.put("service2", value);
    }
}
