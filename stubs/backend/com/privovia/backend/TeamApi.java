package com.privovia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;
import com.privovia.backend.Backend.Said;
import com.privovia.backend.Backend.User;
import com.privovia.backend.ImService.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * STAND-IN (part of Backend): the team endpoints, acting on ImService's teams so that every member's IM
 * client sees each change. Roles rank Owner over Manager over Normal: the settings, mute and member
 * actions need a manager acting on someone of lower rank; managers, the owner and dismissal are the
 * owner's alone. The switches live in the team's extension under the names the screens read.
 */
public class TeamApi {
    /** managerTeamConfig's types and the switch each one sets. */
    private static final Map<Integer, String> SWITCHES = Map.of(1, "friendSwitch", 2, "inviteSwitch", 4, "beanBanSwitch",
            6, "beanAmountSwitch", 7, "scanSwitch", 8, "helperSwitch", 9, "delaySwitch", 10, "limitSwitch");

    /** Someone who left or was removed: the id a re-invite names. */
    static class Leaver {
        String id;
        Team team;
        User user;
    }

    private final Backend backend;
    private final List<Leaver> leavers = new ArrayList<>();
    private final Map<String, String> helperTokens = new HashMap<>();

    TeamApi(Backend backend) {
        this.backend = backend;
        backend.route("im/app/team/getTeamList", this::teamList);
        backend.route("im/app/team/getTeamInfo", this::teamInfo);
        backend.route("im/app/team/updateTeamAlias", call -> {
            Team team = team(call, 0);
            team.aliases.put(call.user.account(), call.get("alias"));
            return null;
        });
        backend.route("im/app/team/teamRemind", call -> {
            Team team = team(call, 0);
            if (!team.remindOff.remove(call.user.account())) team.remindOff.add(call.user.account());
            return new Said(team.remindOff.contains(call.user.account()) ? "已关闭消息提醒" : "已开启消息提醒", null);
        });
        backend.route("im/app/team/leaveTeam", call -> {
            Team team = team(call, 0);
            if (rank(team, call.user.account()) == 2) throw new Fault(400, "群主不能退出群聊，请先转让群主");
            leave(team, call.user, " 退出了群聊");
            return null;
        });
        backend.route("im/app/team/getTeamManagerInfo", this::managerInfo);
        backend.route("im/app/team/managerTeamConfig", this::config);
        backend.route("im/app/team/muteTeamAll", call -> {
            Team team = team(call, 1);
            team.ext.put("muteSwitch", !team.ext.getBooleanValue("muteSwitch"));
            return new Said(team.ext.getBooleanValue("muteSwitch") ? "已开启全员禁言" : "已关闭全员禁言", null);
        });
        backend.route("im/app/team/removeTeam", call -> {
            Team team = team(call, 2);
            team.ext.put("teamStatus", 3);
            backend.im.post(call.user.account(), team.id, "Team", "群聊已解散");
            team.members.clear();
            return null;
        });
        backend.route("im/app/team/getTeamMemberList", this::memberList);
        backend.route("im/app/team/memberList", call -> members(team(call, 1), member -> "Normal".equals(member)));
        backend.route("im/app/team/addManager", call -> setRole(call, "Manager"));
        backend.route("im/app/team/removeManager", call -> setRole(call, "Normal"));
        backend.route("im/app/team/muteTeamMember", call -> act(call, "memberId", (team, account) -> team.muted.add(account), "已禁言"));
        backend.route("im/app/team/muteTeamRelieve", call -> act(call, "memberId", (team, account) -> team.muted.remove(account), "已解除禁言"));
        backend.route("im/app/team/banTeamMember", call -> act(call, "memberIds", (team, account) -> team.beanBanned.add(account), "已禁止领取红包"));
        backend.route("im/app/team/relieveTeamMember", call -> act(call, "memberIds", (team, account) -> team.beanBanned.remove(account), "已恢复领取红包"));
        backend.route("im/app/team/teamChangeOwner", call -> {
            Team team = team(call, 2);
            String to = call.require("toBeanId");
            if (!team.members.containsKey(to) || to.equals(call.user.account())) throw new Fault(400, "该用户不在群内");
            team.members.put(to, "Owner");
            team.members.put(call.user.account(), "Normal");
            return new Said("群主已转让", null);
        });
        backend.route("im/app/team/getTeamLeaveList", call -> {
            Team team = team(call, 1);
            JSONArray list = new JSONArray();
            for (Leaver leaver : leavers) {
                if (leaver.team == team) list.add(0, member(team, leaver.user.account()).fluentPut("leaveId", leaver.id));
            }
            return list;
        });
        backend.route("im/app/team/leaveAnewInvite", call -> {
            Leaver leaver = leavers.stream().filter(one -> one.id.equals(call.get("leaveId"))).findFirst()
                    .orElseThrow(() -> new Fault(400, "记录不存在"));
            if (rank(leaver.team, call.user.account()) < 1) throw new Fault(400, "只有群主或管理员可以邀请");
            leavers.remove(leaver);
            leaver.team.members.put(leaver.user.account(), "Normal");
            backend.im.post(leaver.user.account(), leaver.team.id, "Team", leaver.user.nickName + " 重新加入了群聊");
            return null;
        });
        backend.route("im/app/team/getTeamHelperInfo", call -> {
            Team team = team(call, 1);
            return new JSONObject().fluentPut("account", "helper" + team.id)
                    .fluentPut("token", helperTokens.computeIfAbsent(team.id, id -> UUID.randomUUID().toString()));
        });
        backend.route("im/app/team/teamHelperRefreshToken", call -> {
            helperTokens.put(team(call, 1).id, UUID.randomUUID().toString());
            return new Said("助手令牌已更新", null);
        });
    }

    private static int rank(Team team, String account) {
        String role = team.members.get(account);
        return "Owner".equals(role) ? 2 : "Manager".equals(role) ? 1 : role == null ? -1 : 0;
    }

    /** The team the call names, which the caller must be in with at least the given rank. */
    private Team team(Call call, int rank) {
        Team team = backend.im.teams.get(call.require("teamId"));
        if (team == null || rank(team, call.user.account()) < 0) throw new Fault(400, "你不在该群中");
        if (rank(team, call.user.account()) < rank) throw new Fault(400, rank == 2 ? "只有群主可以操作" : "只有群主或管理员可以操作");
        return team;
    }

    private void leave(Team team, User user, String notice) {
        Leaver leaver = new Leaver();
        leaver.id = UUID.randomUUID().toString();
        leaver.team = team;
        leaver.user = user;
        leavers.add(leaver);
        backend.im.post(user.account(), team.id, "Team", user.nickName + notice);
        team.members.remove(user.account());
        team.muted.remove(user.account());
    }

    /** A member as TeamMemberBean reads one: its alias in the team as the name. */
    private JSONObject member(Team team, String account) {
        User user = backend.user(account);
        String alias = team.aliases.get(account);
        return new JSONObject().fluentPut("beanId", user.id).fluentPut("aesId", user.aesId).fluentPut("avatar", user.avatar)
                .fluentPut("nickName", alias == null || alias.isEmpty() ? user.nickName : alias).fluentPut("identity", String.valueOf(Math.max(0, rank(team, account))))
                .fluentPut("mute", team.muted.contains(account)).fluentPut("banTypeOs", team.beanBanned.contains(account));
    }

    private JSONArray members(Team team, Predicate<String> role) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> one : team.members.entrySet()) {
            if (role.test(one.getValue())) list.add(member(team, one.getKey()));
        }
        return list;
    }

    private Object teamList(Call call) {
        JSONArray list = new JSONArray();
        for (Team team : backend.im.teams.values()) {
            if (team.members.containsKey(call.user.account())) {
                list.add(new JSONObject().fluentPut("teamId", Long.parseLong(team.id)).fluentPut("name", team.name).fluentPut("icon", team.icon));
            }
        }
        return list;
    }

    private Object teamInfo(Call call) {
        Team team = team(call, 0);
        String me = call.user.account();
        return new JSONObject(new HashMap<>(team.ext)).fluentPut("teamId", Long.parseLong(team.id)).fluentPut("name", team.name)
                .fluentPut("icon", team.icon).fluentPut("count", team.members.size()).fluentPut("identity", String.valueOf(rank(team, me)))
                .fluentPut("alias", team.aliases.get(me)).fluentPut("remind", team.remindOff.contains(me) ? 0 : 1)
                .fluentPut("mute", team.muted.contains(me)).fluentPut("memberList", members(team, role -> true));
    }

    private Object managerInfo(Call call) {
        Team team = team(call, 1);
        JSONObject info = new JSONObject(new HashMap<>(team.ext));
        for (String name : SWITCHES.values()) info.putIfAbsent(name, false);
        return info.fluentPut("muteSwitch", team.ext.getBooleanValue("muteSwitch")).fluentPut("memberList", members(team, "Manager"::equals));
    }

    private Object config(Call call) {
        Team team = team(call, 1);
        int type = call.getInt("type");
        String name = SWITCHES.get(type);
        if (name == null) throw new Fault(400, "未知的设置类型");
        team.ext.put(name, Boolean.parseBoolean(call.require("data")));
        return new Said("设置成功", new JSONObject(new HashMap<>(team.ext)).fluentPut("type", type).fluentPut("teamSwitch", team.ext.get("helperSwitch")));
    }

    /** The members a member screen's mode works on: 5 the managers, 3 all but the owner, 2 and 8 those below me, else all. */
    private Object memberList(Call call) {
        Team team = team(call, 0);
        int mine = rank(team, call.user.account());
        switch (call.getInt("type")) {
            case 5:
                return members(team, "Manager"::equals);
            case 3:
                return members(team, role -> !"Owner".equals(role));
            case 2:
            case 8:
                return members(team, role -> ("Manager".equals(role) ? 1 : "Owner".equals(role) ? 2 : 0) < mine);
            default:
                return members(team, role -> true);
        }
    }

    /** A manager's action on members below them. */
    private Object act(Call call, String field, BiConsumer<Team, String> action, String done) {
        Team team = team(call, 1);
        for (String account : call.require(field).split(",")) {
            if (rank(team, account) < 0) throw new Fault(400, "该用户不在群内");
            if (rank(team, account) >= rank(team, call.user.account())) throw new Fault(400, "不能对群主或管理员操作");
            action.accept(team, account);
        }
        return new Said(done, null);
    }

    private Object setRole(Call call, String role) {
        Team team = team(call, 2);
        for (String account : call.require("memberIds").split(",")) {
            if (rank(team, account) < 0 || rank(team, account) == 2) throw new Fault(400, "该用户不能设为" + ("Manager".equals(role) ? "管理员" : "普通成员"));
            team.members.put(account, role);
        }
        return new Said("Manager".equals(role) ? "已设为管理员" : "已取消管理员", null);
    }
}
