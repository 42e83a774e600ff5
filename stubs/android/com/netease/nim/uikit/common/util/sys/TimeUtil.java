package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** STAND-IN for NetEase NIM UIKit's TimeUtil: a message time as chat lists show it. */
public class TimeUtil {
    /**
     * "今天 HH:mm", "昨天 HH:mm", "前天 HH:mm" or "yyyy-MM-dd HH:mm"; abbreviated: "HH:mm" for today, else
     * just the day part.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long today = start.getTimeInMillis(), day = 24 * 3600 * 1000L;
        Date time = new Date(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
        String date;
        if (milliseconds >= today) {
            if (abbreviate) return clock;
            date = "今天";
        } else if (milliseconds >= today - day) {
            date = "昨天";
        } else if (milliseconds >= today - 2 * day) {
            date = "前天";
        } else {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
        }
        return abbreviate ? date : date + " " + clock;
    }
}
