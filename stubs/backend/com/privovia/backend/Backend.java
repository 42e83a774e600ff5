// STAND-IN for the app's own server (API and mall hosts); the class comment below says what it does.
package com.privovia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the app's own server, which can't be had here: the host behind URLConstant.URL_BASE
 * (im/app/..., pay/app/..., appCode) and SHOP_URL_BASE (shopping/api/...), served by one loopback
 * HttpServer with its state in memory. Every answer is the envelope the app parses,
 * {code, msg, data}: 200 on success, the business codes the app's screens react to, and 401
 * where a login is needed and the "token" header names no session. Each area adds its endpoints
 * (AccountApi, ...). Run alone: main prints the address; tests start it in-process.
 */
public class Backend {
    /** A business failure: answered as {code, msg}. */
    public static class Fault extends RuntimeException {
        final int code;

        public Fault(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form, repeated keys kept) and the signed-in user. */
    public static class Call {
        public final Map<String, List<String>> params = new HashMap<>();
        public final String token;
        public User user;
        /** The HTTP method ("POST" over the IM route); the mall's REST paths tell their jobs apart by it. */
        public String method = "POST";

        Call(String token) {
            this.token = token;
        }

        public String get(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        public String require(String name) {
            String value = get(name);
            if (value == null || value.isEmpty()) throw new Fault(400, "缺少参数 " + name);
            return value;
        }

        public int getInt(String name) {
            return Integer.parseInt(require(name));
        }

        /** The plain text of a field that the app encrypted with RequestEncryptor (key: the session token). */
        public String decrypt(String name) {
            try {
                byte[] sealed = Base64.getDecoder().decode(require(name));
                byte[] key = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
                return new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
            } catch (Fault e) {
                throw e;
            } catch (Exception e) {
                throw new Fault(400, "请求无法解密");
            }
        }
    }

    /** A success answered with its own message instead of "操作成功". */
    public static class Said {
        final String msg;
        final Object data;

        public Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A list answered under "rows" (the mall's table results) instead of "data". */
    public static class Rows {
        final Object rows;

        public Rows(Object rows) {
            this.rows = rows;
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    /** A registered user and what the server keeps for them. */
    public static class User {
        public final long id;
        /** The opaque id other users know this one by (search hits, QR codes, friend requests). */
        public final String aesId = UUID.randomUUID().toString().replace("-", "");
        public String phone, password, payPassword, nickName, avatar = "", sex = "", photo = "";
        public String imToken;
        /** phoneContacts on: not to be found by phone number (the privacy screen's "禁止通过手机号找到我"). */
        public boolean newsNotice = true, phoneContacts, friendCheck, joinTeamCheck;

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
            this.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }

        public String account() {
            return String.valueOf(id);
        }
    }

    public static final String SERVICE_ACCOUNT_1 = "19184789", SERVICE_ACCOUNT_2 = "10000000";

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final AtomicLong nextId = new AtomicLong(20000001);
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> sessions = new ConcurrentHashMap<>();
    public final AccountApi account;
    public final ImService im;
    public final FriendApi friends;
    public final TeamApi teams;
    public final WalletApi wallet;
    public final RedBeanApi redBeans;
    public final MallApi mall;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        account = new AccountApi(this);
        im = new ImService(this);
        friends = new FriendApi(this);
        teams = new TeamApi(this);
        wallet = new WalletApi(this);
        redBeans = new RedBeanApi(this);
        mall = new MallApi(this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] listening on " + backend.url());
    }

    /** The base URL the app's system properties supermall.api.base and supermall.shop.base take. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a path that needs a signed-in user. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a path open without a login. */
    void openRoute(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    User register(String phone) {
        User user = new User(nextId.getAndIncrement(), phone);
        users.put(user.id, user);
        return user;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) return user;
        }
        return null;
    }

    /** A user by account id, or null. */
    public User user(String account) {
        return account != null && account.matches("\\d{1,18}") ? users.get(Long.parseLong(account)) : null;
    }

    /** A new HTTP session token and IM token for the user; the IM service checks the latter. */
    String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        user.imToken = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(exchange.getRequestHeaders().getFirst("token"));
        call.method = exchange.getRequestMethod();
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), call.params);
        JSONObject reply = answer(path, call);
        Object file = reply.remove("file");
        byte[] body = file != null ? (byte[]) file : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=utf-8");
        // what the server doesn't hold (a path, a file) is also an HTTP 404; other answers carry their code in the JSON
        exchange.sendResponseHeaders(reply.getIntValue("code") == 404 ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the path's route for the call, over HTTP or over the IM route; a file comes back under "file". */
    JSONObject answer(String path, Call call) {
        JSONObject reply = new JSONObject();
        Route route = routes.get(path);
        // a path that ends in an id ("shopping/api/goods/12") is served by the route of its prefix, the id as "id"
        int slash = path.lastIndexOf('/');
        if (route == null && slash > 0 && routes.containsKey(path.substring(0, slash + 1))) {
            route = routes.get(path.substring(0, slash + 1));
            call.params.put("id", new ArrayList<>(List.of(path.substring(slash + 1))));
            path = path.substring(0, slash + 1);
        }
        call.user = call.token == null ? null : sessions.get(call.token);
        if (route == null) {
            reply.put("code", 404);
            reply.put("msg", "未知接口 " + path);
        } else if (call.user == null && !open.contains(path)) {
            reply.put("code", 401);
            reply.put("msg", "登录已失效，请重新登录");
        } else {
            try {
                Object data;
                // one request at a time on the state; a long poll waits on this monitor and lets others in
                synchronized (this) {
                    data = route.handle(call);
                }
                reply.put("code", 200);
                reply.put("msg", data instanceof Said ? ((Said) data).msg : "操作成功");
                if (data instanceof Said) data = ((Said) data).data;
                reply.put(data instanceof byte[] ? "file" : data instanceof Rows ? "rows" : "data", data instanceof Rows ? ((Rows) data).rows : data);
            } catch (Fault fault) {
                reply.put("code", fault.code);
                reply.put("msg", fault.getMessage());
            }
        }
        return reply;
    }

    private static void parse(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }
}
