package com.privovia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;
import com.privovia.backend.Backend.User;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN (part of Backend) for the NetEase IM cloud that the app's IM client (the NIM SDK stand-in in
 * stubs/android) talks to over loopback HTTP under nim/...: login with the IM token the app's login
 * issued (302 otherwise; a second login kicks the first), messages stored and delivered to the peer or
 * to every team member through a long poll, history, recent contacts with unread counts, clearing and
 * deleting, per-viewer message status, friends, black lists, teams (made by im/app/team/createTeam),
 * user info, each account's collection and file upload (NOS). The two service accounts answer the app's IM-route requests (answerRoute).
 */
public class ImService {
    /** One stored message; recipients are the accounts it is delivered to. */
    static class Message {
        long seq;
        /** An IM-route reply: seen by its asker only, kept out of history and recent contacts. */
        boolean route;
        JSONObject json;
        Set<String> viewers = new HashSet<>();
        Map<String, String> status = new HashMap<>();
    }

    /**
     * A team: its members and their roles ("Owner", "Manager", "Normal"), its server-side settings (the
     * extension members' clients read: switches, teamStatus 3 once dismissed), who is muted or barred from
     * red beans, members' aliases in it and who turned its reminders off.
     */
    public static class Team {
        public final String id;
        public String name, icon = "";
        /** Per member: role, alias in the team, and who invited them in. */
        public final Map<String, String> members = new LinkedHashMap<>(), aliases = new HashMap<>(), inviters = new LinkedHashMap<>();
        public final JSONObject ext = new JSONObject();
        public final Set<String> muted = new HashSet<>(), beanBanned = new HashSet<>(), remindOff = new HashSet<>();

        Team(String id) {
            this.id = id;
        }
    }

    private final Backend backend;
    private final Map<String, String> sessions = new HashMap<>(), activeSession = new HashMap<>();
    private final Set<String> kicked = new HashSet<>();
    private final List<Message> messages = new ArrayList<>();
    /** Per account and session key ("P2P:account" or "Team:id"): the last seq read, cleared and deleted. */
    private final Map<String, Map<String, Long>> read = new HashMap<>(), cleared = new HashMap<>(), deleted = new HashMap<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** Per account: the accounts it blocked, whose P2P messages no longer reach it. */
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    public final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Per account: its collection, newest first. */
    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private long seq, nextTeamId = 30000001;

    ImService(Backend backend) {
        this.backend = backend;
        backend.openRoute("nim/login", this::login);
        backend.openRoute("nim/logout", call -> sessions.remove(call.require("session")));
        backend.openRoute("nim/poll", this::poll);
        backend.openRoute("nim/send", this::send);
        backend.openRoute("nim/history", call -> history(me(call), call.require("sessionId"), call.require("sessionType")));
        backend.openRoute("nim/messages", this::messagesByUuid);
        backend.openRoute("nim/recent", call -> recent(me(call)));
        backend.openRoute("nim/read", call -> mark(read, me(call), key(call)));
        backend.openRoute("nim/clear", call -> mark(cleared, me(call), key(call)));
        backend.openRoute("nim/deleteRecent", call -> mark(deleted, me(call), key(call)));
        backend.openRoute("nim/status", this::status);
        backend.openRoute("nim/friend", call -> friends(me(call)).contains(call.require("account")));
        backend.openRoute("nim/friends", call -> new ArrayList<>(friends(me(call))));
        backend.openRoute("nim/team", call -> team(me(call), call.require("teamId")));
        backend.openRoute("nim/user", call -> userInfo(call.require("account")));
        backend.openRoute("nim/collect/add", this::addCollect);
        backend.openRoute("nim/collect/query", this::queryCollect);
        backend.openRoute("nim/nos/upload", this::upload);
        backend.openRoute("nim/nos/file", call -> files.get(call.require("id")));
        backend.route("im/app/team/createTeam", this::createTeam);
    }

    private Object login(Call call) {
        String account = call.require("account");
        User user = backend.users.get(Long.parseLong(account));
        if (user == null || user.imToken == null || !user.imToken.equals(call.get("token"))) throw new Fault(302, "账号或密码错误");
        String old = activeSession.put(account, UUID.randomUUID().toString());
        if (old != null) kicked.add(old);
        backend.notifyAll();
        sessions.put(activeSession.get(account), account);
        return new JSONObject().fluentPut("session", activeSession.get(account)).fluentPut("seq", seq);
    }

    private String me(Call call) {
        String account = sessions.get(call.require("session"));
        if (account == null) throw new Fault(401, "IM 未登录");
        return account;
    }

    /** Waits up to "wait" seconds for messages newer than "since" for this session's account. */
    private Object poll(Call call) {
        String session = call.require("session");
        long since = Long.parseLong(call.require("since"));
        long until = System.currentTimeMillis() + 1000L * Integer.parseInt(call.require("wait"));
        List<JSONObject> found = new ArrayList<>();
        while (true) {
            if (kicked.remove(session)) {
                sessions.remove(session);
                return new JSONObject().fluentPut("kicked", true);
            }
            String account = me(call);
            for (Message m : messages) {
                if (m.seq > since && m.viewers.contains(account)) found.add(view(m, account));
            }
            long left = until - System.currentTimeMillis();
            if (!found.isEmpty() || left <= 0) return new JSONObject().fluentPut("messages", found).fluentPut("seq", seq);
            try {
                backend.wait(left);
            } catch (InterruptedException e) {
                throw new Fault(500, "interrupted");
            }
        }
    }

    /** Stores a message from the caller and wakes the pollers of every viewer; an IM-route request is answered instead. */
    private Object send(Call call) {
        String from = me(call);
        JSONObject json = JSON.parseObject(call.require("message"));
        String to = json.getString("to");
        JSONObject request = "custom".equals(json.getString("msgType")) ? JSON.parseObject(json.getString("attach")) : null;
        if (request != null && request.get("type") instanceof String && request.containsKey("token")) {
            answerRoute(from, to, request);
            return null;
        }
        Team team = "Team".equals(json.getString("sessionType")) ? teams.get(to) : null;
        if (team != null && (team.muted.contains(from) || ("Normal".equals(team.members.get(from)) && team.ext.getBooleanValue("muteSwitch")))) {
            throw new Fault(804, "你已被禁言");
        }
        return view(store(from, json), from);
    }

    /** A custom message (its attachment JSON as the app's parser reads it) the server posts in an account's name. */
    public void postCustom(String from, String to, String sessionType, String attach) {
        store(from, new JSONObject().fluentPut("uuid", UUID.randomUUID().toString()).fluentPut("to", to).fluentPut("sessionType", sessionType)
                .fluentPut("msgType", "custom").fluentPut("content", "").fluentPut("attach", attach));
    }

    /** A notice the server posts into a session in an account's name: a tip, its text in the extension's "content". */
    public void post(String from, String to, String sessionType, String notice) {
        store(from, new JSONObject().fluentPut("uuid", UUID.randomUUID().toString()).fluentPut("to", to).fluentPut("sessionType", sessionType)
                .fluentPut("msgType", "tip").fluentPut("content", "").fluentPut("ext", new JSONObject().fluentPut("content", notice)));
    }

    /** Stores a message from the account and wakes the pollers of every viewer. */
    private Message store(String from, JSONObject json) {
        String to = json.getString("to");
        Message m = new Message();
        m.seq = ++seq;
        json.put("from", from);
        json.put("time", System.currentTimeMillis());
        json.put("fromNick", userInfo(from).getString("name"));
        m.json = json;
        m.viewers.add(from);
        if ("Team".equals(json.getString("sessionType"))) {
            Team team = teams.get(to);
            if (team == null || !team.members.containsKey(from)) throw new Fault(803, "不在群内");
            m.viewers.addAll(team.members.keySet());
        } else if (!blacklist(to).contains(from)) {
            m.viewers.add(to);
        }
        messages.add(m);
        backend.notifyAll();
        return m;
    }

    /**
     * The IM route: a request names its job by the HTTP path of the same job and carries the session token
     * and the job's fields (the pay jobs: their encrypted form, as "payload"). The service account answers it
     * with that endpoint's logic, in a reply only the asker sees: {method, code, msg, data} in the message's
     * remote extension.
     */
    private void answerRoute(String from, String to, JSONObject request) {
        Call call = new Call(request.getString("token"));
        Object data = request.get("data");
        if (data instanceof JSONObject) {
            for (Map.Entry<String, Object> field : ((JSONObject) data).entrySet()) {
                if (field.getValue() != null) call.params.put(field.getKey(), new ArrayList<>(List.of(String.valueOf(field.getValue()))));
            }
        } else if (data != null) {
            call.params.put("payload", new ArrayList<>(List.of(data.toString())));
        }
        JSONObject reply = backend.answer(request.getString("type"), call).fluentPut("method", request.getString("type"));
        String service = Backend.SERVICE_ACCOUNT_2.equals(to) ? to : Backend.SERVICE_ACCOUNT_1;
        Message m = new Message();
        m.seq = ++seq;
        m.route = true;
        m.json = new JSONObject().fluentPut("uuid", UUID.randomUUID().toString()).fluentPut("from", service).fluentPut("fromNick", service)
                .fluentPut("to", from).fluentPut("sessionType", "P2P").fluentPut("msgType", "text").fluentPut("content", "")
                .fluentPut("ext", reply).fluentPut("push", false).fluentPut("time", System.currentTimeMillis());
        m.viewers.add(from);
        messages.add(m);
        backend.notifyAll();
    }

    private JSONObject view(Message m, String account) {
        JSONObject json = (JSONObject) m.json.clone();
        json.put("seq", m.seq);
        boolean p2p = !"Team".equals(json.getString("sessionType"));
        json.put("sessionId", p2p && account.equals(json.getString("to")) ? json.getString("from") : json.getString("to"));
        json.put("status", m.status.getOrDefault(account, account.equals(json.getString("from")) ? "success" : "unread"));
        return json;
    }

    private static String key(Call call) {
        return call.require("sessionType") + ":" + call.require("sessionId");
    }

    private static String key(JSONObject view) {
        return view.getString("sessionType") + ":" + view.getString("sessionId");
    }

    private Object mark(Map<String, Map<String, Long>> marks, String account, String key) {
        marks.computeIfAbsent(account, a -> new HashMap<>()).put(key, seq);
        return null;
    }

    private long marked(Map<String, Map<String, Long>> marks, String account, String key) {
        return marks.getOrDefault(account, Map.of()).getOrDefault(key, 0L);
    }

    private List<JSONObject> history(String account, String sessionId, String sessionType) {
        String key = sessionType + ":" + sessionId;
        List<JSONObject> out = new ArrayList<>();
        for (Message m : messages) {
            if (!m.viewers.contains(account) || m.route || m.seq <= marked(cleared, account, key)) continue;
            JSONObject view = view(m, account);
            if (key(view).equals(key)) out.add(view);
        }
        return out;
    }

    private Object messagesByUuid(Call call) {
        String account = me(call);
        List<String> uuids = call.params.getOrDefault("uuid", List.of());
        List<JSONObject> out = new ArrayList<>();
        for (Message m : messages) {
            if (m.viewers.contains(account) && uuids.contains(m.json.getString("uuid"))) out.add(view(m, account));
        }
        return out;
    }

    /** One entry per session: its last message and how many messages from others came after the last read. */
    private List<JSONObject> recent(String account) {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Message m : messages) {
            if (!m.viewers.contains(account) || m.route) continue;
            JSONObject view = view(m, account);
            String key = key(view);
            if (m.seq <= marked(cleared, account, key) || m.seq <= marked(deleted, account, key)) continue;
            last.remove(key);
            last.put(key, view);
            if (m.seq > marked(read, account, key) && !account.equals(view.getString("from"))) unread.merge(key, 1, Integer::sum);
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : last.entrySet()) {
            JSONObject m = e.getValue();
            out.add(0, new JSONObject().fluentPut("contactId", m.getString("sessionId")).fluentPut("sessionType", m.getString("sessionType"))
                    .fluentPut("recentMessageId", m.getString("uuid")).fluentPut("unreadCount", unread.getOrDefault(e.getKey(), 0))
                    .fluentPut("content", m.getString("content")).fluentPut("time", m.getLongValue("time"))
                    .fluentPut("fromAccount", m.getString("from")).fluentPut("msgType", m.getString("msgType")));
        }
        return out;
    }

    private Object status(Call call) {
        String account = me(call), uuid = call.require("uuid");
        for (Message m : messages) {
            if (m.viewers.contains(account) && uuid.equals(m.json.getString("uuid"))) m.status.put(account, call.require("status"));
        }
        return null;
    }

    public Set<String> friends(String account) {
        return friends.computeIfAbsent(account, a -> new HashSet<>());
    }

    public Set<String> blacklist(String account) {
        return blacklists.computeIfAbsent(account, a -> new LinkedHashSet<>());
    }

    private Object team(String account, String teamId) {
        Team team = teams.get(teamId);
        if (team == null) return null;
        return new JSONObject().fluentPut("id", team.id).fluentPut("name", team.name).fluentPut("icon", team.icon)
                .fluentPut("extServer", team.ext.toJSONString()).fluentPut("isMyTeam", team.members.containsKey(account))
                .fluentPut("members", new JSONObject(new LinkedHashMap<>(team.members)));
    }

    private JSONObject userInfo(String account) {
        User user = backend.user(account);
        if (user == null) return new JSONObject().fluentPut("account", account).fluentPut("name", account).fluentPut("avatar", "");
        return new JSONObject().fluentPut("account", account).fluentPut("name", user.nickName).fluentPut("avatar", user.avatar);
    }

    private Object addCollect(Call call) {
        List<JSONObject> items = collections.computeIfAbsent(me(call), a -> new ArrayList<>());
        JSONObject item = new JSONObject().fluentPut("type", Integer.parseInt(call.require("type")))
                .fluentPut("data", call.require("data")).fluentPut("ext", call.get("ext")).fluentPut("createTime", System.currentTimeMillis());
        items.add(0, item);
        return item;
    }

    private Object queryCollect(Call call) {
        List<JSONObject> items = collections.getOrDefault(me(call), List.of());
        return new JSONObject().fluentPut("total", items.size())
                .fluentPut("items", items.subList(0, Math.min(items.size(), Integer.parseInt(call.require("limit")))));
    }

    /**
     * Files are held in memory under a random id and served from this backend's own address. Real
     * NOS keeps uploads in NetEase's cloud storage and returns a URL there.
     */
    private Object upload(Call call) {
        me(call);
        String id = UUID.randomUUID().toString();
        files.put(id, Base64.getDecoder().decode(call.require("data")));
        return backend.url() + "nim/nos/file?id=" + id;
    }

    /** Makes a team of the caller (its owner) and the accounts in "members" (comma separated); answers its id. */
    private Object createTeam(Call call) {
        Team team = new Team(String.valueOf(nextTeamId++));
        team.members.put(call.user.account(), "Owner");
        List<String> names = new ArrayList<>(List.of(call.user.nickName));
        for (String account : call.require("members").split(",")) {
            if (account.isEmpty() || team.members.containsKey(account)) continue;
            team.members.put(account, "Normal");
            team.inviters.put(account, call.user.account());
            names.add(userInfo(account).getString("name"));
        }
        team.name = String.join("、", names.subList(0, Math.min(3, names.size())));
        team.ext.put("feeSwitch", Boolean.parseBoolean(call.get("feeSwitch")));
        team.ext.put("beanAmountSwitch", true);
        team.ext.put("fee", call.get("fee") == null ? 0 : Double.parseDouble(call.get("fee")));
        teams.put(team.id, team);
        post(call.user.account(), team.id, "Team", call.user.nickName + " 创建了群聊");
        return Long.parseLong(team.id);
    }
}
