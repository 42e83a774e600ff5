package com.netease.nimlib.sdk.msg.model;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN (NIM SDK): one IM message. Serializable, so it travels in intents; a custom attachment travels
 * as its JSON and is parsed again with the registered parser.
 */
public class IMMessage implements Serializable {
    private String uuid = UUID.randomUUID().toString(), sessionId, fromAccount, fromNick, content = "", attach;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time = System.currentTimeMillis();
    /** False for the service's replies, which show no notification. */
    private boolean push = true;
    private Map<String, Object> remoteExtension;
    private transient MsgAttachment attachment;

    /**
     * Built directly here, unlike NIM, where IMMessage is an interface made by MessageBuilder.
     */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        this(sessionId, sessionType, attachment == null ? MsgTypeEnum.text : MsgTypeEnum.custom, content, attachment);
    }

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        setAttachment(attachment);
        fromAccount = ImLink.login == null ? "" : ImLink.login.getAccount();
        fromNick = fromAccount;
    }

    /** A message as the IM service answers it. */
    public static IMMessage fromJson(JSONObject json) {
        IMMessage m = new IMMessage(json.getString("sessionId"), SessionTypeEnum.valueOf(json.getString("sessionType")),
                json.getString("content"), null);
        m.uuid = json.getString("uuid");
        m.fromAccount = json.getString("from");
        m.fromNick = json.getString("fromNick");
        m.time = json.getLongValue("time");
        m.msgType = MsgTypeEnum.valueOf(json.getString("msgType"));
        m.attach = json.getString("attach");
        m.status = MsgStatusEnum.valueOf(json.getString("status"));
        m.remoteExtension = json.getJSONObject("ext");
        m.push = !Boolean.FALSE.equals(json.getBoolean("push"));
        return m;
    }

    /** What the IM service stores for a send. */
    public JSONObject toJson() {
        return new JSONObject().fluentPut("uuid", uuid).fluentPut("to", sessionId).fluentPut("sessionType", sessionType.name())
                .fluentPut("msgType", msgType.name()).fluentPut("content", content).fluentPut("attach", attach)
                .fluentPut("ext", remoteExtension);
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    /** A custom attachment is read by the registered parser, the SDK's own kinds by themselves. */
    public MsgAttachment getAttachment() {
        if (attachment != null || attach == null) return attachment;
        if (msgType == MsgTypeEnum.custom && ImLink.parser != null) attachment = ImLink.parser.parse(attach);
        else if (msgType == MsgTypeEnum.image) attachment = new ImageAttachment().read(attach);
        else if (msgType == MsgTypeEnum.video) attachment = new VideoAttachment().read(attach);
        else if (msgType == MsgTypeEnum.location) attachment = LocationAttachment.fromJson(attach);
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        attach = attachment == null ? null : attachment.toJson(true);
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public boolean isPush() {
        return push;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }
}
