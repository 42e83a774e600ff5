package com.netease.nimlib.sdk.msg.constant;

/** STAND-IN (NIM SDK): a message's state as this client sees it. */
public enum MsgStatusEnum {
    /**
     * Lacks the draft state that NIM's enum has.
     */
    sending, success, fail, read, unread
}
