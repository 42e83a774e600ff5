package com.netease.nimlib.sdk.team;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The team's members and their roles; none when the team is unknown. */
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return ImLink.async(() -> {
            List<TeamMember> out = new ArrayList<>();
            JSONObject json = (JSONObject) ImLink.call("nim/team", "teamId", teamId);
            if (json == null) return out;
            for (Map.Entry<String, Object> member : json.getJSONObject("members").entrySet()) {
                out.add(new TeamMember(teamId, member.getKey(), TeamMemberType.valueOf(String.valueOf(member.getValue()))));
            }
            return out;
        });
    }

    private static JSONObject fetch(String teamId) {
        try {
            return (JSONObject) ImLink.call("nim/team", "teamId", teamId);
        } catch (IOException e) {
            return null;
        }
    }
}
