package com.netease.nimlib.sdk.msg.constant;

/** STAND-IN (NIM SDK): a one-to-one or a team session. */
public enum SessionTypeEnum {
    /**
     * Only two kinds, where NIM's also has System and ChatRoom.
     */
    P2P, Team
}
