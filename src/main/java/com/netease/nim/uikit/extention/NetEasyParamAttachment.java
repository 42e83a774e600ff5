/*
 * Message attachment that serializes a type, a token and a data payload into one JSON object. The
 * payload is either a JSON object or, through the second constructor, a ciphertext string.
 */
package com.netease.nim.uikit.extention;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class NetEasyParamAttachment implements MsgAttachment {

    private final String KEY_TYPE = "type";
    private final String KEY_TOKEN = "token";
    private final String KEY_DATA = "data";

    private final String type;
    private final String token;
    private JSONObject jsonObject;
    private String encript;

    public NetEasyParamAttachment(String type, String token, JSONObject jsonObject) {
        this.type = type;
        this.token = token;
        this.jsonObject = jsonObject;
    }

    public NetEasyParamAttachment(String type, String token, String encript) { // 密文
        this.type = type;
        this.token = token;
        this.encript = encript;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();

        obj.put(KEY_TYPE, type);
        obj.put(KEY_TOKEN, token);
        // A non-empty ciphertext wins; otherwise the JSON object is written, and that object is
        // null for an instance built with the string constructor.
        obj.put(KEY_DATA, TextUtils.isEmpty(encript) ? jsonObject : encript);

        return obj.toJSONString();
    }
}
