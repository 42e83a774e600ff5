package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): the attachment of a voice message; the app only tells it apart by its class. */
public class AudioAttachment implements MsgAttachment {
    /**
     * Gives empty JSON, unlike NIM's, which carries the file and its duration.
     */
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
