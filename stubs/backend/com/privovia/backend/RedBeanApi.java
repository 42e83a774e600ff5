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
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN (part of Backend): red beans (red envelopes), their money in WalletApi. create checks the
 * sender (real name 562, pay password 556, balance 555) and splits the total into shares: ordinary
 * equal ones, lucky random ones of at least 0.01 each, exclusive one share for its one member. Paying
 * (pay password, 557) takes the total and posts the red-bean message from the sender into the chat; each
 * member of the chat grabs one share once, an exclusive bean only its member, until none is left (500).
 * A team's grab limit and delayed grant (TeamApi's settings) apply to its grabs; a member it barred from
 * red beans can't check or grab them, and with its send ban on only the owner and managers send.
 */
public class RedBeanApi {
    /** One red bean: its shares, and who grabbed which. */
    static class Packet {
        String id, payToken, target, exclusive, remark, createTime;
        User sender;
        boolean team, paid;
        int type;
        BigDecimal total;
        final List<BigDecimal> shares = new ArrayList<>();
        final List<JSONObject> grabs = new ArrayList<>();
    }

    private static final Set<String> MANAGERS = Set.of("Owner", "Manager");

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    /** In the order they were made. */
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    /** Grabs held by the delayed grant, by grab id. */
    private final Map<String, Packet> held = new ConcurrentHashMap<>();

    RedBeanApi(Backend backend) {
        this.backend = backend;
        backend.route("pay/app/beanPacket/create", this::create);
        backend.route("pay/app/beanPacket/payBeanPacket", this::pay);
        backend.route("pay/app/beanPacket/checkBeanPacket", call -> {
            Packet packet = packet(call.require("orderId"));
            barred(packet, call.user);
            return refusal(packet, call.user) == null;
        });
        backend.route("pay/app/beanPacket/grabBeanPacket", call -> grab(packet(call.require("orderId")), call.user));
        backend.route("pay/app/beanPacket/getBeanPacketInfo", call -> {
            Packet packet = packet(call.require("orderId"));
            BigDecimal grabbed = BigDecimal.ZERO;
            for (JSONObject grab : packet.grabs) grabbed = grabbed.add(grab.getBigDecimal("amount"));
            return new JSONObject().fluentPut("beanId", packet.sender.account()).fluentPut("remark", packet.remark)
                    .fluentPut("amount", packet.total.toPlainString()).fluentPut("count", packet.grabs.size() + packet.shares.size())
                    .fluentPut("leftCount", packet.shares.size()).fluentPut("leftAmount", packet.total.subtract(grabbed).toPlainString())
                    .fluentPut("receiveList", packet.grabs);
        });
        backend.route("pay/app/beanPacket/getCanReceiveTeamPacket", call -> {
            JSONArray list = new JSONArray();
            for (Packet packet : open(call)) list.add(attachment(packet));
            return list;
        });
        backend.route("pay/app/beanPacket/getDelayGrantList", this::delayList);
        backend.route("pay/app/beanPacket/delayGrantDispose", call -> {
            Packet packet = held.get(call.require("id"));
            if (packet == null) throw new Fault(400, "记录不存在");
            if (!MANAGERS.contains(String.valueOf(backend.im.teams.get(packet.target).members.get(call.user.account())))) {
                throw new Fault(400, "只有群主或管理员可以操作");
            }
            settle(call.require("id"), Boolean.parseBoolean(call.require("option")));
            return null;
        });
        backend.route("pay/app/beanPacket/batchGetTeamBeanPacket", call -> {
            for (Packet packet : open(call)) grab(packet, call.user);
            return null;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Packet packet(String id) {
        Packet packet = packets.get(id);
        if (packet == null || !packet.paid) throw new Fault(400, "红包不存在");
        return packet;
    }

    private Object create(Call call) {
        backend.wallet.verified(call.user);
        if (call.user.payPassword == null) throw new Fault(556, "请先设置支付密码");
        Packet packet = new Packet();
        packet.id = "B" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        packet.sender = call.user;
        packet.team = call.getInt("chatType") == 2;
        packet.type = call.getInt("packetType");
        packet.remark = call.get("remark") == null || call.get("remark").isEmpty() ? "恭喜发财，大吉大利" : call.get("remark");
        packet.total = new BigDecimal(call.require("amount")).setScale(2, RoundingMode.HALF_UP);
        String exclusive = call.get("exclusive");
        packet.exclusive = exclusive == null || "0".equals(exclusive) ? null : exclusive;
        int count = call.getInt("packetCount");
        if (packet.team) {
            packet.target = call.require("teamId");
            Team team = backend.im.teams.get(packet.target);
            if (team == null || !team.members.containsKey(call.user.account())) throw new Fault(400, "你不在该群中");
            if (team.ext.getBooleanValue("beanBanSwitch") && !MANAGERS.contains(team.members.get(call.user.account()))) {
                throw new Fault(400, "本群已禁止发红包");
            }
            if (packet.type == 3 && (packet.exclusive == null || !team.members.containsKey(packet.exclusive))) throw new Fault(400, "请选择群成员");
        } else {
            if (packet.exclusive == null) throw new Fault(400, "请选择发送给谁");
            packet.target = packet.exclusive;
        }
        if (packet.type == 3 || !packet.team) count = 1;
        long cents = packet.total.movePointRight(2).longValueExact();
        if (count < 1 || cents < count) throw new Fault(400, "每个红包至少0.01元");
        packet.shares.addAll(packet.type == 2 ? lucky(cents, count) : equal(cents, count));
        if (backend.wallet.balance(call.user).compareTo(packet.total) < 0) throw new Fault(555, "余额不足，请先充值");
        packet.payToken = UUID.randomUUID().toString();
        packets.put(packet.id, packet);
        return new JSONObject().fluentPut("payToken", packet.payToken).fluentPut("balance", backend.wallet.balance(call.user).toPlainString());
    }

    /** Equal shares; cents that don't divide go to the first ones. */
    private static List<BigDecimal> equal(long cents, int count) {
        List<BigDecimal> shares = new ArrayList<>();
        for (int i = 0; i < count; i++) shares.add(BigDecimal.valueOf(cents / count + (i < cents % count ? 1 : 0), 2));
        return shares;
    }

    /** Random shares of at least one cent each: the gaps between count-1 distinct cut points. */
    private List<BigDecimal> lucky(long cents, int count) {
        TreeSet<Long> cuts = new TreeSet<>();
        while (cuts.size() < count - 1) cuts.add(1 + (long) (random.nextDouble() * (cents - 1)));
        List<BigDecimal> shares = new ArrayList<>();
        long last = 0;
        for (long cut : cuts) {
            shares.add(BigDecimal.valueOf(cut - last, 2));
            last = cut;
        }
        shares.add(BigDecimal.valueOf(cents - last, 2));
        Collections.shuffle(shares, random);
        return shares;
    }

    /** The pay password for a bean's token: the total leaves the sender and the bean is posted into the chat. */
    private Object pay(Call call) {
        JSONObject pay = JSON.parseObject(call.decrypt("payload"));
        Packet packet = packets.values().stream().filter(one -> one.payToken != null && one.payToken.equals(pay.getString("payToken")))
                .findFirst().orElseThrow(() -> new Fault(400, "支付已失效"));
        if (packet.sender != call.user) throw new Fault(400, "支付已失效");
        WalletApi.checkPayPassword(call.user, pay.getString("payPwd"));
        backend.wallet.debit(call.user, packet.total, "redBean", "发出红包");
        packet.payToken = null;
        packet.paid = true;
        packet.createTime = now();
        String attach = new JSONObject().fluentPut("type", 1).fluentPut("data", attachment(packet)).toJSONString();
        backend.im.postCustom(call.user.account(), packet.target, packet.team ? "Team" : "P2P", attach);
        return null;
    }

    /** The bean as RedBeanAttachment reads it. */
    private JSONObject attachment(Packet packet) {
        User exclusive = backend.user(packet.exclusive);
        Team team = packet.team ? backend.im.teams.get(packet.target) : null;
        return new JSONObject().fluentPut("orderId", packet.id).fluentPut("beanId", packet.sender.account()).fluentPut("remark", packet.remark)
                .fluentPut("packetType", packet.type).fluentPut("exclusive", packet.exclusive)
                .fluentPut("exclusiveName", exclusive == null ? null : exclusive.nickName).fluentPut("amount", packet.total.toPlainString())
                .fluentPut("createTime", packet.createTime).fluentPut("teamMsg", team == null ? null : team.name);
    }

    /** A member the team barred from red beans is refused. */
    private void barred(Packet packet, User user) {
        if (packet.team && backend.im.teams.get(packet.target).beanBanned.contains(user.account())) throw new Fault(400, "你已被禁止领取红包");
    }

    /** Why the user can't grab the bean (its code and message), or null when they can. */
    private Fault refusal(Packet packet, User user) {
        String me = user.account();
        boolean inChat = packet.team ? backend.im.teams.get(packet.target).members.containsKey(me) : packet.target.equals(me);
        if (!inChat || (packet.exclusive != null && !packet.exclusive.equals(me))) return new Fault(400, "这不是给你的红包");
        for (JSONObject grab : packet.grabs) {
            if (grab.getString("beanId").equals(me)) return new Fault(400, "你已领取过该红包");
        }
        return packet.shares.isEmpty() ? new Fault(500, "手慢了，红包派完了") : null;
    }

    /**
     * A grab: in a team with the grab limit on, at most limitNum grabs within limitTime minutes; with the
     * delayed grant on, a share of at least delayAmount is held for a manager (or delayTime minutes).
     */
    private Object grab(Packet packet, User user) {
        backend.wallet.verified(user);
        barred(packet, user);
        Fault refusal = refusal(packet, user);
        if (refusal != null) throw refusal;
        JSONObject ext = packet.team ? backend.im.teams.get(packet.target).ext : new JSONObject();
        long now = System.currentTimeMillis();
        if (ext.getBooleanValue("limitSwitch")) {
            long since = now - ext.getLongValue("limitTime") * 60000, recent = 0;
            for (Packet one : packets.values()) {
                if (one.team && one.target.equals(packet.target)) {
                    recent += one.grabs.stream().filter(grab -> grab.getString("beanId").equals(user.account()) && grab.getLongValue("at") >= since).count();
                }
            }
            if (recent >= ext.getIntValue("limitNum")) throw new Fault(400, "抢红包过于频繁，请稍后再试");
        }
        BigDecimal share = packet.shares.remove(0);
        JSONObject grab = new JSONObject().fluentPut("id", UUID.randomUUID().toString()).fluentPut("beanId", user.account())
                .fluentPut("amount", share.toPlainString()).fluentPut("createTime", now()).fluentPut("at", now);
        packet.grabs.add(grab);
        if (ext.getBooleanValue("delaySwitch") && share.compareTo(BigDecimal.valueOf(ext.getIntValue("delayAmount"))) >= 0) {
            held.put(grab.getString("id"), packet);
            return new Said("领取成功，" + share.toPlainString() + "元待群主审核后发放", null);
        }
        backend.wallet.credit(user, share, "redBean", "领取红包");
        return new Said("领取成功 " + share.toPlainString() + "元", null);
    }

    /** Settles a held grab: paid to its grabber, or back to the bean's sender. */
    private void settle(String grabId, boolean pay) {
        Packet packet = held.remove(grabId);
        JSONObject grab = packet.grabs.stream().filter(one -> one.getString("id").equals(grabId)).findFirst().get();
        BigDecimal amount = grab.getBigDecimal("amount");
        if (pay) backend.wallet.credit(backend.user(grab.getString("beanId")), amount, "redBean", "领取红包");
        else backend.wallet.credit(packet.sender, amount, "redBean", "红包退回");
    }

    /** A team's held grabs, as RedBeanDelayBean reads them; those held past delayTime are paid first. */
    private Object delayList(Call call) {
        Team team = backend.im.teams.get(call.require("teamId"));
        if (team == null || !MANAGERS.contains(String.valueOf(team.members.get(call.user.account())))) throw new Fault(400, "只有群主或管理员可以操作");
        long deadline = System.currentTimeMillis() - team.ext.getLongValue("delayTime") * 60000;
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Packet> one : new ArrayList<>(held.entrySet())) {
            Packet packet = one.getValue();
            if (!packet.target.equals(team.id)) continue;
            JSONObject grab = packet.grabs.stream().filter(g -> g.getString("id").equals(one.getKey())).findFirst().get();
            if (team.ext.getLongValue("delayTime") > 0 && grab.getLongValue("at") < deadline) {
                settle(one.getKey(), true);
                continue;
            }
            User grabber = backend.user(grab.getString("beanId"));
            list.add(new JSONObject().fluentPut("id", one.getKey()).fluentPut("sendBeanId", packet.sender.id).fluentPut("sendAvatar", packet.sender.avatar)
                    .fluentPut("sendNickName", packet.sender.nickName).fluentPut("beanId", grabber.id).fluentPut("avatar", grabber.avatar)
                    .fluentPut("nickName", grabber.nickName).fluentPut("createTime", grab.getString("createTime")).fluentPut("amount", grab.getString("amount")));
        }
        return list;
    }

    /** The team's beans the caller can still grab. */
    private List<Packet> open(Call call) {
        String teamId = call.require("teamId");
        List<Packet> list = new ArrayList<>();
        for (Packet packet : packets.values()) {
            if (packet.paid && packet.team && packet.target.equals(teamId) && refusal(packet, call.user) == null) list.add(packet);
        }
        return list;
    }
}
