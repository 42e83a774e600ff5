package com.netease.nim.uikit.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.URLConstant;
import com.netease.nim.uikit.extention.NetEasyParamAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import util.UserSession;
import utils.RequestEncryptor;

/**
 * Builds the requests of the IM route: a custom message whose NetEasyParamAttachment names the job by the
 * HTTP path of the same job, carries the session token and the job's fields; the pay confirmations carry
 * their fields encrypted, as over HTTP. The service account answers with the "what" code below.
 */
public class NetEasyParamUtil {
    /**
     * Maps a job path to the "what" code of its reply. Jobs not listed here get 0 from whatOf.
     */
    private static final Map<String, Integer> WHATS = new HashMap<>();

    static {
        WHATS.put("pay/app/beanPacket/create", 1);
        WHATS.put("pay/app/beanPacket/payBeanPacket", 2);
        WHATS.put("pay/app/beanPacket/checkBeanPacket", 3);
        WHATS.put("pay/app/beanPacket/grabBeanPacket", 4);
        WHATS.put("pay/app/xsPay/beanRegister", 6);
        WHATS.put("pay/app/alipay/alipayWithdraw", 8);
        WHATS.put("pay/app/alipay/transfer", 9);
        WHATS.put("pay/app/alipay/tradePreCreatePay", 10);
        WHATS.put("pay/app/xsPay/exchangeBankCardApply", 11);
        WHATS.put("pay/app/xsPay/exchangeBankCard", 12);
        WHATS.put("pay/app/alipay/queryRechargeStatus", 13);
        WHATS.put("pay/app/common/getBankCardInfo", 14);
        WHATS.put("pay/app/bills/getOsBag", 16);
        WHATS.put("im/app/getUserInfo", 18);
    }

    /** The "what" of a job's reply; 0 for a job without one. */
    public static int whatOf(String job) {
        // For example, "pay/app/beanPacket/grabBeanPacket" gives 4, and "checkNetEasy" gives 0
        // because it is not listed.
        Integer what = WHATS.get(job);
        return what == null ? 0 : what;
    }

    private static IMMessage request(String to, SessionTypeEnum type, String job, JSONObject data) {
        // The token is read when the message is built, so a message built earlier carries whatever
        // token was current then.
        return MessageBuilder.createCustomMessage(to, type, new NetEasyParamAttachment(job, UserSession.getToken(), data));
    }

    private static IMMessage encrypted(Context context, String to, String job, JSONObject data) {
        // The JSON text of data goes through RequestEncryptor, and only the "payload" field of its
        // body is sent. String.valueOf turns a missing payload into "null".
        String cipher = String.valueOf(RequestEncryptor.encryptPayload(context, data.toJSONString()).getBody().get("payload"));
        // Encrypted requests are always sent as P2P, whatever the recipient.
        return MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, new NetEasyParamAttachment(job, UserSession.getToken(), cipher));
    }

    /** Asks the service whether the IM route answers. */
    public static IMMessage checkNetEasy(Context context) {
        // The recipient is URLConstant.PAY. The job is not in WHATS, so its reply reaches the
        // listener with what 0.
        return request(URLConstant.PAY, SessionTypeEnum.P2P, "checkNetEasy", new JSONObject());
    }

    public static IMMessage generateRedBeanCheckMsg(Context context, String sessionId, SessionTypeEnum type, JSONObject data) {
        // This goes to the chat itself with the caller's session type; most other jobs are sent
        // P2P.
        return request(sessionId, type, "pay/app/beanPacket/checkBeanPacket", data);
    }

    public static IMMessage generateGrapRebBeanParam(Context context, String account, JSONObject data) {
        return request(account, SessionTypeEnum.P2P, "pay/app/beanPacket/grabBeanPacket", data);
    }

    public static IMMessage generateWalletInfoParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/bills/getOsBag", data);
    }

    public static IMMessage generateGroupRedBeanParamMsg(Context context, String teamId, JSONObject data) {
        // Creating the group packet goes to the team session. Paying for it is the separate,
        // encrypted step below.
        return request(teamId, SessionTypeEnum.Team, "pay/app/beanPacket/create", data);
    }

    public static IMMessage generateGroupRedBeanPayMsg(Context context, String teamId, JSONObject data) {
        return encrypted(context, teamId, "pay/app/beanPacket/payBeanPacket", data);
    }

    public static IMMessage generateDefaultCardParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/common/getBankCardInfo", data);
    }

    public static IMMessage generateAliRechargeParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/alipay/tradePreCreatePay", data);
    }

    public static IMMessage generateCardRechargeParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/xsPay/beanRegister", data);
    }

    public static IMMessage generateAliWithdrawResultParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/alipay/queryRechargeStatus", data);
    }

    public static IMMessage generateAliWithdrawConfirmParam(Context context, String to, JSONObject data) {
        return encrypted(context, to, "pay/app/alipay/transfer", data);
    }

    public static IMMessage generateCardWithdrawConfirmParam(Context context, String to, JSONObject data) {
        return encrypted(context, to, "pay/app/xsPay/exchangeBankCard", data);
    }

    public static IMMessage generateAliWithdrawParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/alipay/alipayWithdraw", data);
    }

    public static IMMessage generateCardWithdrawParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "pay/app/xsPay/exchangeBankCardApply", data);
    }

    public static IMMessage generateUserInfoParam(Context context, String to, JSONObject data) {
        return request(to, SessionTypeEnum.P2P, "im/app/getUserInfo", data);
    }
}
