package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): a message's attachment, sent as the JSON toJson gives. */
public interface MsgAttachment {
    String toJson(boolean send);
}
