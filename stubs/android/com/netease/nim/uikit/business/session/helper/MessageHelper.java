// STAND-IN for NetEase NIM UIKit's MessageHelper; the class comment below says what it does.
package com.netease.nim.uikit.business.session.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.extention.CustomAttachmentType;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.ImLink;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

/**
 * STAND-IN for NetEase NIM UIKit's MessageHelper, with the demo's createMultiRetweet that the app moved in:
 * forwarding several messages as one. The messages go as a JSON file to NOS; the message built carries the
 * app's multi-retweet attachment (type CustomAttachmentType.MultiRetweet, made by the registered attachment
 * parser) with the file's URL and md5, the source session's id and name, and the first two messages as
 * its abstract. The file is stored plain, so it is marked "encrypted": false whatever shouldEncrypt says.
 */
public class MessageHelper {
    public static void createMultiRetweet(List<IMMessage> messages, boolean shouldEncrypt, CreateMessageCallback callback) {
        if (messages == null || messages.isEmpty()) {
            callback.onFailed(414);
            return;
        }
        IMMessage first = messages.get(0);
        ImLink.async(() -> {
            JSONArray all = new JSONArray();
            for (IMMessage message : messages) {
                all.add(message.toJson().fluentPut("from", message.getFromAccount()).fluentPut("fromNick", message.getFromNick())
                        .fluentPut("time", message.getTime()));
            }
            byte[] bytes = all.toJSONString().getBytes(StandardCharsets.UTF_8);
            File file = File.createTempFile("multi_retweet", ".json", NimUIKitImpl.getContext().getCacheDir());
            Files.write(file.toPath(), bytes);
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            return new Object[]{file, md5, UserInfoHelper.getUserTitleName(first.getSessionId(), first.getSessionType())};
        }).setCallback(new RequestCallbackWrapper<Object[]>() {
            @Override
            public void onResult(int code, Object[] prepared, Throwable exception) {
                if (prepared == null) {
                    fail(callback, code, exception);
                    return;
                }
                NIMSDK.getNosService().upload((File) prepared[0], "application/json").setCallback(new RequestCallbackWrapper<String>() {
                    @Override
                    public void onResult(int code, String url, Throwable exception) {
                        if (url == null) {
                            fail(callback, code, exception);
                            return;
                        }
                        JSONArray abstracts = new JSONArray();
                        for (IMMessage message : messages.subList(0, Math.min(2, messages.size()))) {
                            abstracts.add(new JSONObject().fluentPut("sender", message.getFromNick())
                                    .fluentPut("message", TextUtils.isEmpty(message.getContent()) ? "[消息]" : message.getContent()));
                        }
                        JSONObject data = new JSONObject().fluentPut("sessionID", first.getSessionId()).fluentPut("sessionName", prepared[2])
                                .fluentPut("url", url).fluentPut("md5", prepared[1]).fluentPut("compressed", false)
                                .fluentPut("encrypted", false).fluentPut("password", "").fluentPut("messageAbstract", abstracts);
                        String json = new JSONObject().fluentPut("type", CustomAttachmentType.MultiRetweet).fluentPut("data", data).toJSONString();
                        MsgAttachment attachment = ImLink.parser == null ? null : ImLink.parser.parse(json);
                        if (attachment == null) {
                            callback.onFailed(414);
                            return;
                        }
                        callback.onFinished(MessageBuilder.createCustomMessage(first.getSessionId(), first.getSessionType(), attachment));
                    }
                });
            }
        });
    }

    private static void fail(CreateMessageCallback callback, int code, Throwable exception) {
        if (exception != null) callback.onException(exception);
        else callback.onFailed(code);
    }
}
