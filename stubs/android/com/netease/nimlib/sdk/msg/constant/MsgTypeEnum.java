package com.netease.nimlib.sdk.msg.constant;

/**
 * STAND-IN (NIM SDK): plain text, a picture, a video, a location, a custom message whose attachment the app's
 * parser reads, or a tip (a notice).
 */
public enum MsgTypeEnum {
    /**
     * Fewer kinds than NIM's, which also has audio, file and notification.
     */
    text, image, video, location, custom, tip
}
