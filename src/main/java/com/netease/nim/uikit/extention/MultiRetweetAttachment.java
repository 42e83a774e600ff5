package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发的消息记录: 记录文件在 url, 附件带来源会话和前两条消息的摘要 [{sender, message}]
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private static final String KEY_SESSION_ID = "sessionID";
    private static final String KEY_SESSION_NAME = "sessionName";
    private static final String KEY_URL = "url";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_COMPRESSED = "compressed";
    private static final String KEY_ENCRYPTED = "encrypted";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_MESSAGE_ABSTRACT = "messageAbstract";

    private String sessionID;
    private String sessionName;
    private String url;
    private String md5;
    private boolean compressed;
    private boolean encrypted;
    private String password;
    private JSONArray messageAbstract;

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        sessionID = data.getString(KEY_SESSION_ID);
        sessionName = data.getString(KEY_SESSION_NAME);
        url = data.getString(KEY_URL);
        md5 = data.getString(KEY_MD5);
        // getBooleanValue gives false for a missing key, so a payload without compressed or
        // encrypted reads as uncompressed and unencrypted.
        compressed = data.getBooleanValue(KEY_COMPRESSED);
        encrypted = data.getBooleanValue(KEY_ENCRYPTED);
        password = data.getString(KEY_PASSWORD);
        // Absent in the payload means null here, and getMessageAbstract passes that null on.
        messageAbstract = data.getJSONArray(KEY_MESSAGE_ABSTRACT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Each key written here must match the one parseData reads, including the capitalised
        // "sessionID", or a packed attachment no longer reads back the same.
        data.put(KEY_SESSION_ID, sessionID);
        data.put(KEY_SESSION_NAME, sessionName);
        data.put(KEY_URL, url);
        data.put(KEY_MD5, md5);
        data.put(KEY_COMPRESSED, compressed);
        data.put(KEY_ENCRYPTED, encrypted);
        data.put(KEY_PASSWORD, password);
        data.put(KEY_MESSAGE_ABSTRACT, messageAbstract);
        return data;
    }

    public String getSessionName() {
        return sessionName;
    }

    /** 摘要, 每项 {sender, message}; 没有摘要时为 null */
    public JSONArray getMessageAbstract() {
        return messageAbstract;
    }
}
