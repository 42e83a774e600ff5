package com.netease.nimlib.sdk.msg.model;

import com.alibaba.fastjson.JSONObject;

/** STAND-IN (NIM SDK): one item of the account's collection, as the IM service keeps it. */
public class CollectInfo {
    private final String data;
    private final long createTime;

    public CollectInfo(JSONObject json) {
        data = json.getString("data");
        createTime = json.getLongValue("createTime");
    }

    public String getData() {
        return data;
    }

    public long getCreateTime() {
        return createTime;
    }
}
