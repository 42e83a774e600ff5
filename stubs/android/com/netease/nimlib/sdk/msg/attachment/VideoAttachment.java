package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): the attachment of a video. */
public class VideoAttachment extends FileAttachment {
}
