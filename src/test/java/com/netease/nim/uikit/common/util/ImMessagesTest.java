package com.netease.nim.uikit.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's custom IM messages and its IM route, through the NIM client and the IM service stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImMessagesTest {
    @Before
    public void start() throws Exception {
        ApiCall.backend();
    }

    @Test
    public void redBeanSentInATeamIsParsedBackAtAnotherMember() {
        JSONObject member = ApiCall.logInBySms("13700000001");
        JSONObject sender = ApiCall.logInBySms("13700000002");
        String teamId = String.valueOf(ApiCall.send(l -> HttpClient.createTeam(member.getString("beanId"), l)).response.getData());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        ApiCall.logInIm(sender);
        RedBeanAttachment redBean = new RedBeanAttachment();
        redBean.setOrderId("P100");
        redBean.setBeanId(sender.getString("beanId"));
        redBean.setAmount("8.88");
        redBean.setPacketType(2);
        redBean.setRemark("恭喜发财");
        List<Integer> sent = new ArrayList<>();
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, redBean), false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        sent.add(code);
                    }
                });
        ApiCall.idleUntil(() -> !sent.isEmpty());
        assertEquals(Integer.valueOf(200), sent.get(0));

        ApiCall.logInIm(member);
        List<IMMessage> history = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(teamId, SessionTypeEnum.Team, 0, 10)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        history.addAll(result);
                    }
                });
        ApiCall.idleUntil(() -> !history.isEmpty());
        // the first is the team's creation notice
        assertTrue(history.get(1).getAttachment() instanceof RedBeanAttachment);
        RedBeanAttachment received = (RedBeanAttachment) history.get(1).getAttachment();
        assertEquals("P100", received.getOrderId());
        assertEquals(sender.getString("beanId"), received.getBeanId());
        assertEquals("8.88", received.getAmount());
        assertEquals(2, received.getPacketType());
        assertEquals("恭喜发财", received.getRemark());
    }

    @Test
    public void profileRequestOverTheImRouteReachesTheListener() {
        JSONObject login = ApiCall.logInBySms("13700000003");
        ApiCall.logInIm(login);
        NetEasyInterfaceManager manager = NetEasyInterfaceManager.getInstance();
        manager.init();
        List<Object> replies = new ArrayList<>();
        manager.setOnNetEasyResultCompleteListsner(new NetEasyInterfaceManager.OnNetEasyResultCompleteListsner() {
            @Override
            public void onSuccess(String method, int what, Object data) {
                replies.add(what);
                replies.add(data);
            }

            @Override
            public void onFail(String method, int what, String errno, String errmsg) {
                replies.add(errno);
            }
        });
        manager.sendmsg(NetEasyParamUtil.generateUserInfoParam(RuntimeEnvironment.getApplication(), "19184789", new JSONObject()));
        ApiCall.idleUntil(() -> !replies.isEmpty());
        assertEquals(18, replies.get(0));
        assertEquals(login.getString("nickName"), ((JSONObject) replies.get(1)).getString("nickName"));
        assertEquals(login.getString("beanId"), ((JSONObject) replies.get(1)).getString("searchId"));
    }
}
