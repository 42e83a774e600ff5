package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

/**
 * 收钱消息: 领取人的昵称和领取的金额
 */
public class ReceiverAttachment extends CustomAttachment {

    private static final String KEY_NAME = "name";
    private static final String KEY_AMOUNT = "amount";

    private String name;
    private String amount;

    public ReceiverAttachment() {
        super(CustomAttachmentType.Receiver);
    }

    @Override
    protected void parseData(JSONObject data) {
        // These keys are the same as in CardAttachment and PayAttachment; only the type in the
        // wrapper tells them apart.
        name = data.getString(KEY_NAME);
        amount = data.getString(KEY_AMOUNT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Keys must stay in step with parseData so the attachment reads back unchanged.
        data.put(KEY_NAME, name);
        data.put(KEY_AMOUNT, amount);
        return data;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
