package com.privovia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privovia.backend.Backend.Call;
import com.privovia.backend.Backend.Fault;
import com.privovia.backend.Backend.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN (part of Backend): the wallet, the one place the money lives: per user the balance, the bills,
 * the real name, the bank cards and the Alipay binding. The payment processors are billing, so nothing
 * pays by itself: an Alipay recharge is paid, and a bank-card recharge approved, only when a test's own
 * call (payLatestRecharge) says so; a card is given only by a test's call (giveCard), and Alipay binds
 * only when its authorisation (the AuthTask stand-in) is set by a test. Spending checks, in order: real
 * name (562), pay password set (556), Alipay bound (560, Alipay withdrawals), balance (555); confirming
 * with the one-time pay token checks the password (557).
 */
public class WalletApi {
    /** A user's money and what vouches for them. */
    static class Wallet {
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        final List<JSONObject> bills = new ArrayList<>();
        String realName, idCard, alipay;
        final List<JSONObject> cards = new ArrayList<>();
    }

    /** A recharge order: approved by the processor (a test), paid once the money is in. */
    static class Order {
        String id, cardId, smsCode;
        User user;
        BigDecimal amount;
        boolean approved, paid;
    }

    /** A withdrawal applied for, waiting for its pay password. */
    static class Payout {
        User user;
        BigDecimal amount;
        String title;
    }

    private final Backend backend;
    private final Map<Long, Wallet> wallets = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Payout> payouts = new HashMap<>();
    private final Map<String, User> certificates = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextCard = 1;

    WalletApi(Backend backend) {
        this.backend = backend;
        backend.route("pay/app/bills/getOsBag", call -> new JSONObject().fluentPut("balance", wallet(call.user).balance.doubleValue()));
        backend.route("pay/app/account/accountCertification", call -> {
            JSONObject identity = JSON.parseObject(call.decrypt("identity"));
            Wallet wallet = wallet(call.user);
            if (wallet.realName != null) throw new Fault(400, "已实名认证");
            if (!identity.getString("idCard").matches("\\d{17}[\\dXx]")) throw new Fault(400, "身份证号格式不正确");
            wallet.realName = identity.getString("realName");
            wallet.idCard = identity.getString("idCard");
            return null;
        });
        backend.route("pay/app/account/getRealInfo", call -> {
            Wallet wallet = wallet(call.user);
            return wallet.realName == null ? null : new JSONObject().fluentPut("realName", wallet.realName)
                    .fluentPut("idCard", wallet.idCard.substring(0, 4) + "**********" + wallet.idCard.substring(14));
        });
        backend.route("pay/app/certificate/verification", call -> {
            JSONObject identity = JSON.parseObject(call.decrypt("identity"));
            if (!identity.getString("idCard").equalsIgnoreCase(verified(call.user).idCard)) throw new Fault(400, "身份证号与实名信息不符");
            backend.account.checkSms(call.user.phone, identity.getString("smsCode"));
            String token = UUID.randomUUID().toString();
            certificates.put(token, call.user);
            return token;
        });
        backend.route("pay/app/certificate/signCertificate", call -> {
            User user = certificates.remove(call.require("token"));
            if (user != call.user) throw new Fault(400, "证书申请已失效");
            return ("CERTIFICATE " + user.account() + " " + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
        });
        backend.route("pay/app/alipay/appPayRecharge", call -> {
            Order order = order(call, null);
            return "out_trade_no=" + order.id + "&total_amount=" + order.amount + "&subject=充值";
        });
        backend.route("pay/app/alipay/tradePreCreatePay", call -> {
            Order order = order(call, null);
            return new JSONObject().fluentPut("orderId", order.id).fluentPut("qrCode", "https://qr.alipay.example/" + order.id);
        });
        backend.route("pay/app/alipay/queryRechargeStatus", call -> {
            Order order = orders.stream().filter(one -> one.id.equals(call.get("orderId")) && one.user == call.user).findFirst()
                    .orElseThrow(() -> new Fault(400, "订单不存在"));
            return order.paid ? "2" : "1";
        });
        backend.route("pay/app/xsPay/beanRegister", call -> {
            JSONObject card = card(call.user, call.require("cardId"));
            Order order = order(call, card.getString("id"));
            order.smsCode = String.format("%06d", random.nextInt(1000000));
            System.out.println("[backend] bank SMS code for " + card.getString("mobile") + ": " + order.smsCode);
            return new JSONObject().fluentPut("token", order.id).fluentPut("mobile", card.getString("mobile"));
        });
        backend.route("pay/app/xsPay/beanRegisterConfirm", call -> {
            Order order = orders.stream().filter(one -> one.id.equals(call.get("token")) && one.user == call.user && one.cardId != null)
                    .findFirst().orElseThrow(() -> new Fault(400, "订单不存在"));
            if (!order.smsCode.equals(call.get("code"))) throw new Fault(400, "短信验证码错误");
            if (!order.approved) throw new Fault(400, "银行扣款失败");
            settle(order);
            return null;
        });
        backend.route("pay/app/alipay/alipayWithdraw", call -> payout(call, "提现到支付宝", true));
        backend.route("pay/app/xsPay/exchangeBankCardApply", call -> {
            JSONObject card = card(call.user, call.require("bankCardId"));
            return payout(call, "提现到" + card.getString("bankName"), false);
        });
        backend.route("pay/app/alipay/transfer", this::confirmPayout);
        backend.route("pay/app/xsPay/exchangeBankCard", this::confirmPayout);
        backend.route("pay/app/common/getBankCardList", call -> wallet(call.user).cards);
        backend.route("pay/app/common/getBankCardInfo", call -> {
            String id = call.get("id");
            for (JSONObject card : wallet(call.user).cards) {
                if (id == null || id.isEmpty() ? card.getBooleanValue("isDefault") : card.getString("id").equals(id)) return card;
            }
            return null;
        });
        backend.route("pay/app/common/defaultBank", call -> {
            JSONObject chosen = card(call.user, call.require("id"));
            for (JSONObject card : wallet(call.user).cards) card.put("isDefault", card == chosen);
            return null;
        });
        backend.route("pay/app/xsPay/signCancel", call -> {
            Wallet wallet = wallet(call.user);
            JSONObject card = card(call.user, call.require("id"));
            wallet.cards.remove(card);
            if (card.getBooleanValue("isDefault") && !wallet.cards.isEmpty()) wallet.cards.get(0).put("isDefault", true);
            return null;
        });
        backend.route("pay/app/alipay/getAuthInfo", call -> "apiname=com.alipay.account.auth&app_id=2021000000000000&target_id=" + UUID.randomUUID());
        backend.route("pay/app/alipay/alipayOauthLogin", call -> {
            wallet(call.user).alipay = "alipay:" + call.require("authCode");
            return null;
        });
        backend.route("pay/app/alipay/queryAlipay", call -> wallet(call.user).alipay != null);
        backend.route("pay/app/alipay/relieveAlipay", call -> {
            wallet(call.user).alipay = null;
            return null;
        });
        backend.route("pay/app/bills/transactionRecord", call -> bills(call.user, null));
        backend.route("pay/app/bills/osBeanExchange", call -> bills(call.user, "withdraw"));
        backend.route("pay/app/beanPacket/packetRecord", call -> bills(call.user, "redBean"));
    }

    /** For tests only: gives the user a bank card (the app has no screen that binds one); the first is the default. */
    public String giveCard(User user, String bankName, String cardType, String bankCardId, String mobile) {
        Wallet wallet = wallet(user);
        String id = String.valueOf(nextCard++);
        wallet.cards.add(new JSONObject().fluentPut("id", id).fluentPut("bankName", bankName).fluentPut("cardType", cardType)
                .fluentPut("bankCardId", bankCardId).fluentPut("mobile", mobile).fluentPut("isDefault", wallet.cards.isEmpty()));
        return id;
    }

    /** For tests only: the processor pays the user's latest recharge (Alipay at once; a bank card at its SMS step). */
    public void payLatestRecharge(User user) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.user != user || order.paid) continue;
            order.approved = true;
            if (order.cardId == null) settle(order);
            return;
        }
    }

    /** For tests only: the bank's SMS code of the user's latest card recharge. */
    public String bankSmsCode(User user) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).user == user && orders.get(i).smsCode != null) return orders.get(i).smsCode;
        }
        return null;
    }

    public BigDecimal balance(User user) {
        return wallet(user).balance;
    }

    Wallet wallet(User user) {
        return wallets.computeIfAbsent(user.id, id -> new Wallet());
    }

    /** The user's wallet, refused with 562 unless the real name is verified. */
    Wallet verified(User user) {
        Wallet wallet = wallet(user);
        if (wallet.realName == null) throw new Fault(562, "请先完成实名认证");
        return wallet;
    }

    /** Adds money and its bill: kind "recharge", "withdraw" or "redBean". */
    void credit(User user, BigDecimal amount, String kind, String title) {
        Wallet wallet = wallet(user);
        wallet.balance = wallet.balance.add(amount);
        bill(wallet, kind, title, "+" + amount.setScale(2, RoundingMode.HALF_UP));
    }

    /** Takes money, never below 0 (555), and adds its bill. */
    void debit(User user, BigDecimal amount, String kind, String title) {
        Wallet wallet = wallet(user);
        if (wallet.balance.compareTo(amount) < 0) throw new Fault(555, "余额不足");
        wallet.balance = wallet.balance.subtract(amount);
        bill(wallet, kind, title, "-" + amount.setScale(2, RoundingMode.HALF_UP));
    }

    /** The pay password check of a confirm: 556 when none is set, 557 when wrong. */
    static void checkPayPassword(User user, String payPwd) {
        if (user.payPassword == null) throw new Fault(556, "请先设置支付密码");
        if (!user.payPassword.equals(payPwd)) throw new Fault(557, "支付密码错误");
    }

    private static void bill(Wallet wallet, String kind, String title, String amount) {
        wallet.bills.add(0, new JSONObject().fluentPut("kind", kind).fluentPut("title", title).fluentPut("amount", amount)
                .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private static BigDecimal amount(Call call) {
        BigDecimal amount = new BigDecimal(call.require("amount")).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) throw new Fault(400, "金额必须大于0");
        return amount;
    }

    private Order order(Call call, String cardId) {
        verified(call.user);
        Order order = new Order();
        order.id = "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        order.user = call.user;
        order.amount = amount(call);
        order.cardId = cardId;
        orders.add(order);
        return order;
    }

    private void settle(Order order) {
        order.paid = true;
        credit(order.user, order.amount, "recharge", order.cardId == null ? "支付宝充值" : "银行卡充值");
    }

    private JSONObject card(User user, String id) {
        return wallet(user).cards.stream().filter(card -> card.getString("id").equals(id)).findFirst()
                .orElseThrow(() -> new Fault(400, "银行卡不存在"));
    }

    /** A withdrawal applied for: checked, then a one-time pay token for its confirm. */
    private String payout(Call call, String title, boolean toAlipay) {
        Wallet wallet = verified(call.user);
        if (call.user.payPassword == null) throw new Fault(556, "请先设置支付密码");
        if (toAlipay && wallet.alipay == null) throw new Fault(560, "请先绑定支付宝");
        Payout payout = new Payout();
        payout.user = call.user;
        payout.amount = amount(call);
        payout.title = title;
        if (wallet.balance.compareTo(payout.amount) < 0) throw new Fault(555, "余额不足");
        String token = UUID.randomUUID().toString();
        payouts.put(token, payout);
        return token;
    }

    /** The pay password for a withdrawal's token: the money leaves, and the new balance is answered as text. */
    private Object confirmPayout(Call call) {
        JSONObject pay = JSON.parseObject(call.decrypt("payload"));
        Payout payout = payouts.get(pay.getString("payToken"));
        if (payout == null || payout.user != call.user) throw new Fault(400, "支付已失效");
        checkPayPassword(call.user, pay.getString("payPwd"));
        payouts.remove(pay.getString("payToken"));
        debit(call.user, payout.amount, "withdraw", payout.title);
        return wallet(call.user).balance.toPlainString();
    }

    private JSONArray bills(User user, String kind) {
        JSONArray list = new JSONArray();
        for (JSONObject bill : wallet(user).bills) {
            if (kind == null || kind.equals(bill.getString("kind"))) list.add(bill);
        }
        return list;
    }
}
