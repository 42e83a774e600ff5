package com.privovia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;
import com.privovia.backend.Backend.Said;
import com.privovia.backend.Backend.User;
import com.privovia.backend.ImService.Team;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    /** Someone who left or was removed (the id a re-invite names), or who applies to join (and who invited them). */
    static class Leaver {
        String id, inviter;
        Team team;
        User user;
    }

    private final Backend backend;
    private final List<Leaver> leavers = new ArrayList<>(), applications = new ArrayList<>();
    /** The announcements of all teams, oldest first, as TeamAnnouncement reads them (plus their team). */
    private final List<JSONObject> notices = new ArrayList<>();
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
        backend.route("im/app/team/memberList", call -> members(team(call, 1), role -> "Normal".equals(role)));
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
            leaver.team.inviters.put(leaver.user.account(), call.user.account());
            backend.im.post(leaver.user.account(), leaver.team.id, "Team", leaver.user.nickName + " 重新加入了群聊");
            return null;
        });
        backend.openRoute("im/app/team/teamApplyInfo", call -> {
            Team team = backend.im.teams.get(call.require("teamId"));
            if (team == null || team.members.isEmpty()) throw new Fault(400, "群聊不存在");
            return new JSONObject().fluentPut("name", team.name).fluentPut("icon", team.icon).fluentPut("intro", team.ext.getString("intro"))
                    .fluentPut("count", team.members.size()).fluentPut("feeSwitch", team.ext.getBooleanValue("feeSwitch"))
                    .fluentPut("fee", team.ext.getDoubleValue("fee"));
        });
        backend.route("im/app/team/applyTeamMember", call -> {
            Team team = outsiderOf(call.require("teamId"), call.user);
            if (team.ext.getBooleanValue("feeSwitch") && team.ext.getDoubleValue("fee") > 0) throw new Fault(400, "该群需付费入群");
            if (!team.ext.getBooleanValue("inviteSwitch")) {
                join(team, call.user, call.get("inviter"));
                return new Said("已加入群聊", true);
            }
            if (applications.stream().noneMatch(one -> one.team == team && one.user == call.user)) {
                Leaver application = new Leaver();
                application.id = String.valueOf(applications.size() + 1);
                application.team = team;
                application.user = call.user;
                application.inviter = call.get("inviter");
                applications.add(application);
            }
            return new Said("已提交申请，等待群主审核", false);
        });
        backend.route("im/app/team/payTeamApply", call -> {
            JSONObject pay = JSON.parseObject(call.decrypt("payload"));
            Team team = outsiderOf(pay.getString("teamId"), call.user);
            BigDecimal fee = team.ext.getBigDecimal("fee");
            if (!team.ext.getBooleanValue("feeSwitch") || fee == null || fee.signum() <= 0) throw new Fault(400, "该群无需付费");
            WalletApi.checkPayPassword(call.user, pay.getString("payPwd"));
            backend.wallet.debit(call.user, fee, "teamFee", "入群费");
            backend.wallet.credit(backend.user(owner(team)), fee, "teamFee", "入群费收入");
            join(team, call.user, pay.getString("inviter"));
            return null;
        });
        backend.route("im/app/team/applyTeamList", call -> {
            Team team = team(call, 1);
            JSONArray list = new JSONArray();
            for (Leaver one : applications) {
                if (one.team == team) list.add(new JSONObject().fluentPut("id", Long.parseLong(one.id)).fluentPut("avatar", one.user.avatar)
                        .fluentPut("nickName", one.user.nickName));
            }
            return list;
        });
        backend.route("im/app/team/applyMemberCheck", call -> {
            Leaver application = applications.stream().filter(one -> one.id.equals(call.get("applyId"))).findFirst()
                    .orElseThrow(() -> new Fault(400, "申请不存在"));
            if (rank(application.team, call.user.account()) < 1) throw new Fault(400, "只有群主或管理员可以操作");
            applications.remove(application);
            if (Boolean.parseBoolean(call.require("param"))) join(application.team, application.user, application.inviter);
            return null;
        });
        backend.route("im/app/team/teamApplyRule", call -> {
            Team team = team(call, 1);
            team.ext.put("feeSwitch", Boolean.parseBoolean(call.require("feeSwitch")));
            team.ext.put("fee", new BigDecimal(call.require("fee")).setScale(2, RoundingMode.HALF_UP));
            return new Said("入群规则已保存", null);
        });
        backend.route("im/app/team/teamNoticeList", call -> {
            Team team = team(call, 0);
            JSONArray list = new JSONArray();
            for (JSONObject notice : notices) if (notice.getString("teamId").equals(team.id)) list.add(0, notice);
            return list;
        });
        backend.route("im/app/team/addTeamNotice", call -> {
            Team team = team(call, 1);
            notices.add(new JSONObject().fluentPut("id", String.valueOf(notices.size() + 1)).fluentPut("teamId", team.id)
                    .fluentPut("avatar", call.user.avatar).fluentPut("nickName", call.user.nickName).fluentPut("content", call.require("content"))
                    .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).fluentPut("topNotice", false));
            team.ext.put("announcement", call.get("content"));
            return new Said("公告已发布", null);
        });
        backend.route("im/app/team/deleteTeamNotice", call -> {
            JSONObject notice = notices.stream().filter(one -> one.getString("id").equals(call.get("id"))).findFirst()
                    .orElseThrow(() -> new Fault(400, "公告不存在"));
            Team team = backend.im.teams.get(notice.getString("teamId"));
            if (rank(team, call.user.account()) < 1) throw new Fault(400, "只有群主或管理员可以操作");
            notices.remove(notice);
            team.ext.remove("announcement");
            notices.stream().filter(one -> one.getString("teamId").equals(team.id)).reduce((a, b) -> b)
                    .ifPresent(last -> team.ext.put("announcement", last.getString("content")));
            return new Said("公告已删除", null);
        });
        backend.route("im/app/team/queryGroupDevote", this::contribution);
        backend.route("im/app/team/packetSetLimit", call -> {
            Team team = team(call, 1);
            team.ext.put("limitTime", call.getInt("limitTime"));
            team.ext.put("limitNum", call.getInt("limitNum"));
            return null;
        });
        backend.route("im/app/team/packetSetDelay", call -> {
            Team team = team(call, 1);
            if (call.get("delayTime") != null) team.ext.put("delayTime", call.getInt("delayTime"));
            if (call.get("delayAmount") != null) team.ext.put("delayAmount", call.getInt("delayAmount"));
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

    /** A team the user may join: it exists and they are not in it. */
    private Team outsiderOf(String teamId, User user) {
        Team team = backend.im.teams.get(teamId);
        if (team == null || team.members.isEmpty()) throw new Fault(400, "群聊不存在");
        if (team.members.containsKey(user.account())) throw new Fault(400, "你已在该群中");
        return team;
    }

    private void join(Team team, User user, String inviter) {
        team.members.put(user.account(), "Normal");
        if (inviter != null && team.members.containsKey(inviter)) team.inviters.put(user.account(), inviter);
        backend.im.post(user.account(), team.id, "Team", user.nickName + " 加入了群聊");
    }

    private static String owner(Team team) {
        return team.members.entrySet().stream().filter(one -> "Owner".equals(one.getValue())).findFirst().get().getKey();
    }

    /** Each member who brought someone in, with whom (TeamContributeActivity's ContributeBean). */
    private Object contribution(Call call) {
        Team team = team(call, 0);
        Map<String, JSONArray> invited = new LinkedHashMap<>();
        for (Map.Entry<String, String> one : team.inviters.entrySet()) {
            User user = backend.user(one.getKey());
            invited.computeIfAbsent(one.getValue(), k -> new JSONArray()).add(FriendApi.bean(user).fluentPut("searchId", user.account())
                    .fluentPut("isGroup", team.members.containsKey(one.getKey()) ? "在群" : "已退群"));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> one : invited.entrySet()) {
            User inviter = backend.user(one.getKey());
            list.add(FriendApi.bean(inviter).fluentPut("searchId", inviter.account()).fluentPut("inviteAmount", one.getValue().size())
                    .fluentPut("inviteList", one.getValue()));
        }
        return list;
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
        return FriendApi.bean(user).fluentPut("nickName", alias == null || alias.isEmpty() ? user.nickName : alias).fluentPut("identity", String.valueOf(Math.max(0, rank(team, account))))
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
                .fluentPut("mute", team.muted.contains(me)).fluentPut("memberList", members(team, role -> true))
                .fluentPut("applyCount", applications.stream().filter(one -> one.team == team).count());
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
