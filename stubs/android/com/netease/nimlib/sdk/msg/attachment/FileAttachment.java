package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * STAND-IN (NIM SDK): a message's file: the local path it was sent from, and once uploaded its URL, with
 * its name and size. The client uploads it when the message is sent.
 */
public class FileAttachment implements MsgAttachment {
    protected String path, url, displayName;
    protected long size;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toJson(boolean send) {
        return new JSONObject().fluentPut("url", url).fluentPut("name", displayName).fluentPut("size", size).toJSONString();
    }

    /** Reads back what toJson wrote into this attachment. */
    public <T extends FileAttachment> T read(String json) {
        JSONObject data = JSONObject.parseObject(json);
        url = data.getString("url");
        displayName = data.getString("name");
        size = data.getLongValue("size");
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }
}
