package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类: 发送时打包成 {"type":int,"data":{…}}, 收到时由 CustomAttachParser 按 type 解析
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected final int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        // A null data object skips parseData, so every subclass field keeps its default value.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not used, so the same JSON is produced whether the attachment is sent
        // or stored.
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
