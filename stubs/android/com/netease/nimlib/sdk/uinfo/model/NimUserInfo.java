package com.netease.nimlib.sdk.uinfo.model;

import com.alibaba.fastjson.JSONObject;

/** STAND-IN (NIM SDK): a user's IM profile (nickname and avatar) as the IM service answers it. */
public class NimUserInfo implements UserInfo {
    private final JSONObject json;

    public NimUserInfo(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getAccount() {
        return json.getString("account");
    }

    @Override
    public String getName() {
        return json.getString("name");
    }

    @Override
    public String getAvatar() {
        return json.getString("avatar");
    }
}
