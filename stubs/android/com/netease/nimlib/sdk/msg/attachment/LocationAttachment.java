package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): the attachment of a shared location; the app only tells it apart by its class. */
public class LocationAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
