package com.privovia.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;
import com.privovia.backend.Backend.User;
import com.privovia.backend.ImService.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN (part of Backend): finding users and teams, friend requests and friends. Friendship lives in
 * ImService (both ways), so the IM client sees each change. A request to a user whose friend check is on
 * waits for their answer and is announced to them by the system account 17821184; otherwise both are
 * friends at once. A user who forbids being found by phone is found by account id only.
 */
public class FriendApi {
    public static final String NEW_FRIEND_ACCOUNT = "17821184";

    /** A friend request: 0 pending, 1 accepted, 2 refused. */
    static class Request {
        long id;
        User from, to;
        int status;
    }

    private final Backend backend;
    private final List<Request> requests = new ArrayList<>();
    /** Per account: the alias it gave each friend. */
    private final Map<String, Map<String, String>> aliases = new HashMap<>();

    FriendApi(Backend backend) {
        this.backend = backend;
        backend.route("im/app/searchUser", this::search);
        backend.route("im/app/getUserRelation", this::relation);
        backend.route("im/app/applyAddFriend", this::apply);
        backend.route("im/app/applyFriendList", this::requests);
        backend.route("im/app/disposeApply", this::dispose);
        backend.route("im/app/friendAlias", call -> {
            aliases.computeIfAbsent(call.user.account(), a -> new HashMap<>()).put(call.require("friendId"), call.get("alias"));
            return null;
        });
        backend.route("im/app/deleteFriend", call -> {
            String friend = call.require("friendId");
            backend.im.friends(call.user.account()).remove(friend);
            backend.im.friends(friend).remove(call.user.account());
            return null;
        });
        backend.route("im/app/contactsFriends", this::contacts);
    }

    /** A user as the app's user beans read one; callers add what their screen needs. */
    static JSONObject bean(User user) {
        return new JSONObject().fluentPut("beanId", user.id).fluentPut("aesId", user.aesId).fluentPut("nickName", user.nickName)
                .fluentPut("avatar", user.avatar);
    }

    /** Users by account id or (unless they forbid it) by phone, and teams by id, as UserBean rows. */
    private Object search(Call call) {
        String word = call.require("param");
        JSONArray found = new JSONArray();
        for (User user : backend.users.values()) {
            if (user.account().equals(word) || (user.phone.equals(word) && !user.phoneContacts)) found.add(bean(user));
        }
        Team team = backend.im.teams.get(word);
        if (team != null) found.add(new JSONObject().fluentPut("teamId", Long.parseLong(team.id)).fluentPut("nickName", team.name)
                .fluentPut("avatar", team.icon));
        return found;
    }

    /** The user a call names, by "friendId" or else by "aesId". */
    private User target(Call call) {
        User user = backend.user(call.get("friendId"));
        if (user == null) {
            for (User one : backend.users.values()) {
                if (one.aesId.equals(call.get("aesId"))) user = one;
            }
        }
        if (user == null) throw new Fault(400, "用户不存在");
        return user;
    }

    private Object relation(Call call) {
        User user = target(call);
        String me = call.user.account();
        return bean(user).fluentPut("searchId", user.account()).fluentPut("isFriend", backend.im.friends(me).contains(user.account()))
                .fluentPut("alias", aliases.getOrDefault(me, Map.of()).get(user.account()));
    }

    private Object apply(Call call) {
        User to = target(call), from = call.user;
        if (to == from) throw new Fault(400, "不能添加自己为好友");
        if (backend.im.friends(from.account()).contains(to.account())) throw new Fault(400, "你们已经是好友了");
        if (call.get("alias") != null && !call.get("alias").isEmpty()) {
            aliases.computeIfAbsent(from.account(), a -> new HashMap<>()).put(to.account(), call.get("alias"));
        }
        if (!to.friendCheck) {
            befriend(from, to);
            return null;
        }
        Request request = new Request();
        request.id = requests.size() + 1;
        request.from = from;
        request.to = to;
        requests.add(request);
        backend.im.post(NEW_FRIEND_ACCOUNT, to.account(), "P2P", from.nickName + " 请求添加你为好友");
        return null;
    }

    private void befriend(User a, User b) {
        backend.im.friends(a.account()).add(b.account());
        backend.im.friends(b.account()).add(a.account());
    }

    /** The requests made to me, newest first, as NewFriend rows. */
    private Object requests(Call call) {
        JSONArray list = new JSONArray();
        for (Request request : requests) {
            if (request.to != call.user) continue;
            list.add(0, new JSONObject().fluentPut("id", request.id).fluentPut("nickName", request.from.nickName)
                    .fluentPut("avatar", request.from.avatar).fluentPut("status", request.status));
        }
        return list;
    }

    private Object dispose(Call call) {
        long id = Long.parseLong(call.require("applyId"));
        Request request = id >= 1 && id <= requests.size() ? requests.get((int) id - 1) : null;
        if (request == null || request.to != call.user) throw new Fault(400, "申请不存在");
        if (request.status != 0) throw new Fault(400, "申请已处理");
        boolean accept = Boolean.parseBoolean(call.require("option"));
        request.status = accept ? 1 : 2;
        if (accept) befriend(request.from, request.to);
        return null;
    }

    /** The phone book ("map": [{name, phone}]) matched to accounts: type "2" a friend, "0" another user, "1" no account. */
    private Object contacts(Call call) {
        JSONArray out = new JSONArray();
        for (Object one : JSONArray.parseArray(call.require("map"))) {
            JSONObject contact = (JSONObject) one;
            User user = backend.userByPhone(contact.getString("phone"));
            if (user == call.user || (user != null && user.phoneContacts)) continue;
            JSONObject row = new JSONObject().fluentPut("name", contact.getString("name")).fluentPut("phone", contact.getString("phone"));
            if (user == null) row.put("type", "1");
            else row.fluentPut("beanId", user.id).fluentPut("aesId", user.aesId)
                    .put("type", backend.im.friends(call.user.account()).contains(user.account()) ? "2" : "0");
            out.add(row);
        }
        return out;
    }
}
