package com.netease.nimlib.sdk;

import android.app.Activity;

/** STAND-IN (NIM SDK): a received message's notification opens this activity with the message in "msg". */
public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
