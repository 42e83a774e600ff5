package com.netease.nimlib.sdk;

/** STAND-IN (NIM SDK): the client's options: where it keeps its files, and its notifications. */
public class SDKOptions {
    /** Root of the client's cache folders; the app's cache dir when null. */
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
