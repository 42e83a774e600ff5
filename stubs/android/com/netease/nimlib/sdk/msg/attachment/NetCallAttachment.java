package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): the attachment of an audio or video call record; the app only tells it apart by its class. */
public class NetCallAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
