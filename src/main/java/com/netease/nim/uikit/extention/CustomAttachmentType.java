/*
 * Numeric type codes that CustomAttachParser switches on to choose an attachment class; no code is
 * defined for 2.
 */
package com.netease.nim.uikit.extention;

public interface CustomAttachmentType {
    public final static int RedBean = 1;

    public final static int Notify = 3; // 通知消息

    public final static int Pay = 4; // 付款消息

    public final static int Card = 5; // 名片消息

    public final static int Receiver = 6; // 收钱消息

    public final static int MultiRetweet = 7; // 混合转发
}
