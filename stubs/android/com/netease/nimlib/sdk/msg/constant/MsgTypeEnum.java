package com.netease.nimlib.sdk.msg.constant;

/** STAND-IN (NIM SDK): plain text, or a custom message whose attachment the app's parser reads. */
public enum MsgTypeEnum {
    text, custom
}
