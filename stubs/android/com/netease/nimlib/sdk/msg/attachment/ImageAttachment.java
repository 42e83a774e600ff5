package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): the attachment of a picture; the app only tells it apart by its class. */
public class ImageAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
