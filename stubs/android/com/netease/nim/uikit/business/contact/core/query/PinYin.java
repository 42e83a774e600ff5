package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;
import android.icu.text.Transliterator;

import java.util.Locale;

/** STAND-IN for NetEase NIM UIKit's PinYin: Chinese names to pinyin, for sorting contacts (the platform's ICU table). */
public class PinYin {
    private static volatile Transliterator transliterator;

    /** Loads the table; without it, text is sorted as it is. */
    public static void init(Context context) {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        } catch (Throwable e) {
            transliterator = null;
        }
    }

    /** A check of the table: the pinyin of "拼音" ("pin yin"), or null when there is none. */
    public static String validate() {
        return transliterator == null ? null : getPinYin("拼音");
    }

    /** The text in lower-case pinyin (lower-cased as it is when no table was loaded). */
    public static String getPinYin(String text) {
        if (text == null) return "";
        Transliterator table = transliterator;
        return table == null ? text.toLowerCase(Locale.ROOT) : table.transliterate(text);
    }
}
