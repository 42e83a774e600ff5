package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): turns a custom message's attachment JSON back into its object. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
