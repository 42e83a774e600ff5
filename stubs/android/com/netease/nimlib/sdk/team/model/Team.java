package com.netease.nimlib.sdk.team.model;

import com.alibaba.fastjson.JSONObject;

/** STAND-IN (NIM SDK): a team as the IM service keeps it; extServer holds the server's settings as JSON. */
public class Team {
    private final JSONObject json;

    public Team(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.getString("id");
    }

    public String getName() {
        return json.getString("name");
    }

    public String getIcon() {
        return json.getString("icon");
    }

    public String getExtServer() {
        return json.getString("extServer");
    }

    /** Whether the signed-in account is a member. */
    public boolean isMyTeam() {
        return json.getBooleanValue("isMyTeam");
    }
}
