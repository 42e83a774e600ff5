package com.netease.nimlib.sdk.msg.model;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** STAND-IN (NIM SDK): one session in the recent list: its last message and the unread count. */
public class RecentContact {
    private final JSONObject json;

    public RecentContact(JSONObject json) {
        this.json = json;
    }

    public String getContactId() {
        return json.getString("contactId");
    }

    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.valueOf(json.getString("sessionType"));
    }

    public String getRecentMessageId() {
        return json.getString("recentMessageId");
    }

    public int getUnreadCount() {
        return json.getIntValue("unreadCount");
    }

    public String getContent() {
        return json.getString("content");
    }

    public String getFromAccount() {
        return json.getString("fromAccount");
    }

    public long getTime() {
        return json.getLongValue("time");
    }
}
