package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

/**
 * 通知消息: 标题和内容
 */
public class NotifyAttachment extends CustomAttachment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    private String title;
    private String content;

    public NotifyAttachment() {
        super(CustomAttachmentType.Notify);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Either field is null when its key is missing from the payload.
        title = data.getString(KEY_TITLE);
        content = data.getString(KEY_CONTENT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Keys must stay in step with parseData so a sent notice reads back unchanged.
        data.put(KEY_TITLE, title);
        data.put(KEY_CONTENT, content);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
