package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

/** STAND-IN for NetEase NIM UIKit's ToastHelper: a short toast, replacing the one still showing. */
public class ToastHelper {
    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
