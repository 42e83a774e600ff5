package com.netease.nimlib.sdk.team.constant;

/** STAND-IN (NIM SDK): a member's role in a team. */
public enum TeamMemberType {
    /**
     * Lacks the Apply role that NIM's enum has.
     */
    Normal, Owner, Manager
}
