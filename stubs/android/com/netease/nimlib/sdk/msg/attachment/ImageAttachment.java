package com.netease.nimlib.sdk.msg.attachment;

/** STAND-IN (NIM SDK): the attachment of a picture. */
public class ImageAttachment extends FileAttachment {
}
