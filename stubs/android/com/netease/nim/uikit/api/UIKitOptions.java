package com.netease.nim.uikit.api;

/** STAND-IN for NetEase NIM UIKit's UIKitOptions: the kit's settings (only where it keeps its files). */
public class UIKitOptions {
    public String appCacheDir;
}
