package com.privovia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;
import com.privovia.backend.Backend.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * STAND-IN (part of Backend): the account endpoints. The captcha is a PNG of a random code; SMS codes
 * are random per phone and, there being no SMS gateway, printed to the log (tests read them with
 * smsCode). Password login answers -2 for an unknown account and -3 for a wrong password, as the
 * login screen expects; SMS login registers an unknown phone. A checked SMS code grants a one-time
 * token for the step after it: a forgotten password, a new phone, a new pay password. The black list
 * lives in ImService, which keeps a blocked user's P2P messages from the blocker.
 */
public class AccountApi {
    /** 5x7 dot patterns of the digits 0-9, one row of five bits per entry. */
    private static final int[][] DIGITS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** One-time tokens a checked SMS code hands out, by what they allow ("retrieve:phone", "phone:id", "pay:id"). */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    /** The notice the chat list's scrolling bar shows; empty hides the bar. */
    public volatile String rollNotice = "";
    /** The two customer-service accounts getCustomerService answers (tests may change them). */
    public volatile String[] serviceAccounts = {Backend.SERVICE_ACCOUNT_1, Backend.SERVICE_ACCOUNT_2};
    /** The latest version the update check answers (by default the app's own 3.0.2) and its file. */
    private volatile JSONObject latestVersion = new JSONObject().fluentPut("versioncode", 302).fluentPut("versionName", "3.0.2")
            .fluentPut("updateContent", "");
    private volatile byte[] latestApk = new byte[0];

    AccountApi(Backend backend) {
        this.backend = backend;
        backend.openRoute("appCode", this::captcha);
        backend.openRoute("im/app/sms/sendCode", call -> sendSms(call.require("phone"), call));
        backend.route("im/app/sms/sendCodeToken", call -> sendSms(call.user.phone, call));
        backend.openRoute("im/app/login/account", this::passwordLogin);
        backend.openRoute("im/app/login/phoneNumber", this::smsLogin);
        backend.route("im/app/getUserInfo", call -> userInfo(call.user));
        backend.route("im/app/getEditUserDetail", this::editDetail);
        backend.route("im/app/editUserInfo", this::editUserInfo);
        backend.route("im/app/setBaseUserInfo", this::setBaseInfo);
        backend.route("im/app/updatePassWord", this::updatePassword);
        backend.route("im/app/set/getUserConfig", call -> config(call.user));
        backend.route("im/app/set/updateUserConfig", this::updateConfig);
        backend.route("im/app/set/getUserPhone", call -> call.user.phone);
        backend.route("im/app/set/retrieveChangePhone", this::retrieveChangePhone);
        backend.route("im/app/set/changePhone", this::changePhone);
        backend.openRoute("im/app/checkRetrievePassword", call -> {
            String phone = call.require("phone");
            if (backend.userByPhone(phone) == null) throw new Fault(400, "该手机号未注册");
            checkSms(phone, call.get("code"));
            return grant("retrieve:" + phone);
        });
        backend.openRoute("im/app/updateRetrievePassword", call -> {
            String phone = call.require("phone");
            redeem("retrieve:" + phone, call.get("codeToken"), "请先验证手机号");
            backend.userByPhone(phone).password = call.require("newPassword");
            return null;
        });
        backend.route("pay/app/account/addPayPassword", call -> {
            call.user.payPassword = call.decrypt("payload");
            return null;
        });
        backend.route("pay/app/account/sendCodeNotPhone", call -> sendSms(call.user.phone, call));
        backend.route("pay/app/account/verifyUpdatePayPwdByCode", call -> {
            checkSms(call.user.phone, call.get("code"));
            return grant("pay:" + call.user.id);
        });
        backend.route("pay/app/account/updatePayPwdConfirm", call -> {
            JSONObject change = JSON.parseObject(call.decrypt("payload"));
            redeem("pay:" + call.user.id, change.getString("payToken"), "请先验证手机号");
            call.user.payPassword = change.getString("payPwd");
            return null;
        });
        backend.route("im/app/set/getUserBlackList", this::blackList);
        backend.route("im/app/setUserBlack", call -> {
            Set<String> blocked = backend.im.blacklist(call.user.account());
            String account = call.require("beanId");
            if (!blocked.remove(account)) blocked.add(account);
            return null;
        });
        backend.route("im/app/getCustomerService", call -> {
            JSONArray services = new JSONArray();
            for (String account : serviceAccounts) {
                services.add(new JSONObject().fluentPut("servicevalue", account));
            }
            return services;
        });
        backend.route("im/app/set/getLastApkVersion", call -> new JSONObject(latestVersion)
                .fluentPut("downloadUrl", backend.url() + "apk/supermall-" + latestVersion.getString("versionName") + ".apk"));
        backend.openRoute("apk/", call -> {
            if (latestApk == null) throw new Fault(404, "文件不存在");
            return latestApk;
        });
        backend.route("im/app/getRollNotice", call -> rollNotice);
        backend.route("im/app/question/questionInfo", call -> {
            JSONArray questions = new JSONArray();
            questions.add(new JSONObject().fluentPut("id", 1).fluentPut("title", "如何修改密码？")
                    .fluentPut("content", "在 我的 > 设置 > 账号安全 中修改登录密码。"));
            questions.add(new JSONObject().fluentPut("id", 2).fluentPut("title", "红包多久退回？")
                    .fluentPut("content", "未领完的红包在24小时后退回余额。"));
            return questions;
        });
    }

    /** For tests only: publishes a version, its notes and its file. */
    public void publishVersion(int code, String name, String content, byte[] apk) {
        latestVersion = new JSONObject().fluentPut("versioncode", code).fluentPut("versionName", name).fluentPut("updateContent", content);
        latestApk = apk;
    }

    /** The SMS code last sent to the phone (tests only: the stand-in has no SMS gateway). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The code a captcha image shows (tests only: a person reads it off the image). */
    public String captchaCode(String uuid) {
        return captchas.get(uuid);
    }

    private Object captcha(Call call) {
        String code = String.format("%04d", random.nextInt(10000)), uuid = UUID.randomUUID().toString();
        captchas.put(uuid, code);
        int scale = 4, width = (code.length() * 6 + 1) * scale, height = 9 * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, 0xFFFFFF);
        }
        for (int i = 0; i < code.length(); i++) {
            int[] rows = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((rows[row] >> (4 - col) & 1) == 0) continue;
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) image.setRGB(((i * 6 + 1 + col) * scale) + dx, (row + 1) * scale + dy, 0x1E3A8A);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new JSONObject().fluentPut("img", Base64.getEncoder().encodeToString(png.toByteArray())).fluentPut("uuid", uuid);
    }

    Object sendSms(String phone, Call call) {
        if (Boolean.parseBoolean(call.get("isExists")) && backend.userByPhone(phone) == null) throw new Fault(400, "该手机号未注册");
        String uuid = call.get("uuid");
        if (uuid != null && !uuid.isEmpty()) {
            String expected = captchas.remove(uuid);
            if (expected == null || !expected.equals(call.get("code"))) throw new Fault(400, "图形验证码错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return null;
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new Fault(400, "短信验证码错误");
        smsCodes.remove(phone);
    }

    private String grant(String what) {
        String token = UUID.randomUUID().toString();
        grants.put(what, token);
        return token;
    }

    private void redeem(String what, String token, String refusal) {
        if (token == null || !grants.remove(what, token)) throw new Fault(400, refusal);
    }

    private Object passwordLogin(Call call) {
        User user = backend.userByPhone(call.require("accountNumber"));
        if (user == null || user.password == null) throw new Fault(-2, "该账号未注册或未设置密码，请使用验证码登录");
        if (!user.password.equals(call.get("password"))) throw new Fault(-3, "密码错误");
        return login(user);
    }

    private Object smsLogin(Call call) {
        String phone = call.require("phoneNumber");
        checkSms(phone, call.get("code"));
        User user = backend.userByPhone(phone);
        return login(user == null ? backend.register(phone) : user);
    }

    private JSONObject login(User user) {
        String token = backend.signIn(user);
        return new JSONObject().fluentPut("token", token).fluentPut("imToken", user.imToken)
                .fluentPut("beanId", user.account()).fluentPut("nickName", user.nickName).fluentPut("avatar", user.avatar)
                .fluentPut("sex", user.sex).fluentPut("isAccount", user.password != null);
    }

    private JSONObject userInfo(User user) {
        return new JSONObject().fluentPut("nickName", user.nickName).fluentPut("avatar", user.avatar)
                .fluentPut("searchId", user.account()).fluentPut("isAccount", user.password != null);
    }

    private Object editDetail(Call call) {
        User user = call.user;
        return new JSONObject().fluentPut("beanId", user.id).fluentPut("photo", user.photo)
                .fluentPut("searchId", user.account()).fluentPut("nickName", user.nickName);
    }

    private Object editUserInfo(Call call) {
        String data = call.require("data");
        switch (call.getInt("type")) {
            case 1:
                call.user.avatar = data;
                call.user.photo = data;
                break;
            case 2:
                call.user.nickName = data;
                break;
            default:
                throw new Fault(400, "未知的修改类型");
        }
        return null;
    }

    private Object setBaseInfo(Call call) {
        User user = call.user;
        user.password = call.require("password");
        user.nickName = call.require("nickName");
        user.avatar = call.get("avatar") == null ? "" : call.get("avatar");
        user.sex = call.get("sex") == null ? "" : call.get("sex");
        return null;
    }

    private Object updatePassword(Call call) {
        if (call.user.password != null && !call.user.password.equals(call.get("orderPassword"))) throw new Fault(400, "原密码错误");
        call.user.password = call.require("newPassword");
        return null;
    }

    private JSONObject config(User user) {
        return new JSONObject().fluentPut("newsNotice", user.newsNotice).fluentPut("phoneContacts", user.phoneContacts)
                .fluentPut("friendCheck", user.friendCheck).fluentPut("joinTeamCheck", user.joinTeamCheck);
    }

    /** Each type toggles one switch: 2 friend check, 4 notifications, 6 found by phone contacts, 8 team join check. */
    private Object updateConfig(Call call) {
        User user = call.user;
        switch (call.getInt("type")) {
            case 2:
                user.friendCheck = !user.friendCheck;
                break;
            case 4:
                user.newsNotice = !user.newsNotice;
                break;
            case 6:
                user.phoneContacts = !user.phoneContacts;
                break;
            case 8:
                user.joinTeamCheck = !user.joinTeamCheck;
                break;
            default:
                throw new Fault(400, "未知的设置类型");
        }
        return config(user);
    }

    /** Checks the SMS code sent to the current phone and hands out the token the change of phone needs. */
    private Object retrieveChangePhone(Call call) {
        checkSms(call.user.phone, call.get("code"));
        return grant("phone:" + call.user.id);
    }

    private Object changePhone(Call call) {
        User user = call.user;
        String phone = call.require("newPhone");
        if (backend.userByPhone(phone) != null) throw new Fault(400, "该手机号已被绑定");
        checkSms(phone, call.get("code"));
        redeem("phone:" + user.id, call.get("codeToken"), "请先验证原手机号");
        user.phone = phone;
        return null;
    }

    /** The users I blocked, as the black list screen reads them (UserBean). */
    private Object blackList(Call call) {
        JSONArray list = new JSONArray();
        for (String account : backend.im.blacklist(call.user.account())) {
            User user = backend.users.get(Long.parseLong(account));
            list.add(new JSONObject().fluentPut("beanId", user.id).fluentPut("nickName", user.nickName).fluentPut("avatar", user.avatar));
        }
        return list;
    }
}
