package com.netease.nimlib.sdk.msg;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** STAND-IN (NIM SDK): builds the messages to send. */
public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, text, null);
    }

    /** A picture or a video from a local file, uploaded when it is sent. */
    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, File file, String displayName) {
        FileAttachment attachment = type == MsgTypeEnum.image ? new ImageAttachment() : new VideoAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName);
        return new IMMessage(sessionId, sessionType, type, "", attachment);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude, double longitude, String address) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.location, "", new LocationAttachment(latitude, longitude, address));
    }

    /** The message as JSON: what the IM service stores for a send, with its session, sender, time and status. */
    public static String createJsonString(IMMessage message) {
        return message.toJson().fluentPut("sessionId", message.getSessionId()).fluentPut("from", message.getFromAccount())
                .fluentPut("fromNick", message.getFromNick()).fluentPut("time", message.getTime())
                .fluentPut("status", message.getStatus().name()).toJSONString();
    }

    public static IMMessage createFromJson(String json) {
        return IMMessage.fromJson(JSON.parseObject(json));
    }

    /** A copy of the message, of the same kind, for another session (a file already uploaded is not sent again). */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        IMMessage copy = new IMMessage(sessionId, sessionType, message.getMsgType(), message.getContent(), message.getAttachment());
        copy.setRemoteExtension(message.getRemoteExtension());
        return copy;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, "", attachment);
    }
}
