package com.netease.nimlib.sdk.team;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.IOException;

/** STAND-IN (NIM SDK): teams and their members as the IM service keeps them; null when unknown. */
public class TeamService {
    public Team queryTeamBlock(String teamId) {
        JSONObject json = fetch(teamId);
        return json == null ? null : new Team(json);
    }

    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        JSONObject json = fetch(teamId);
        String type = json == null ? null : json.getJSONObject("members").getString(account);
        return type == null ? null : new TeamMember(teamId, account, TeamMemberType.valueOf(type));
    }

    private static JSONObject fetch(String teamId) {
        try {
            return (JSONObject) ImLink.call("nim/team", "teamId", teamId);
        } catch (IOException e) {
            return null;
        }
    }
}
