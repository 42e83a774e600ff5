/*
 * Turns the JSON stored with a custom message into a typed attachment, and packData builds the
 * matching envelope. A payload is either an envelope with a numeric type and a nested data object,
 * or a flat object whose own fields are the data. parse picks the format, maps the type to an
 * attachment class through the CustomAttachmentType codes, and lets that class read its fields
 * from the chosen data object.
 */
package com.netease.nim.uikit.extention;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {
    private static final String TAG = "CustomAttachParser";

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Writes the envelope format that parse checks first; with null data only the type key is
     * written, so parse reads that result as the flat format.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            JSONObject data;
            int type;

            // Both keys must be present for the envelope format; an object with data but no type
            // falls through and is read flat, so fromJson then sees the outer object.
            if((obj.containsKey(KEY_DATA)&&obj.containsKey(KEY_TYPE))) {
                // 带data字段的自定义消息格式
                data = obj.getJSONObject(KEY_DATA);
                type = obj.getInteger(KEY_TYPE);
            } else {
                // 不带data字段的自定义消息格式
                data = JSON.parseObject(json);
                // A flat object without a type gets 16, which matches no case below, so parse
                // returns null for it.
                if (data.containsKey(KEY_TYPE)) {
                    type =  data.getInteger(KEY_TYPE);
                } else {
                  // 没有类型字段时给个默认类型
                    type = 16;
                }

            }
            switch (type) {
                case CustomAttachmentType.RedBean:
                    attachment = new RedBeanAttachment();
                    break;
                case CustomAttachmentType.Notify:
                    attachment = new NotifyAttachment();
                    break;
                case CustomAttachmentType.Pay:
                    attachment = new PayAttachment();
                    break;
                case CustomAttachmentType.Card:
                    attachment = new CardAttachment();
                    break;
                case CustomAttachmentType.Receiver:
                    attachment = new ReceiverAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment(); // 混合转发
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // Exceptions are logged with the raw input; an attachment created before the failure
            // is still returned, otherwise the result is null.
            Log.e(TAG, "parse: " + json, e);
        }

        return attachment;
    }
}
