package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

/**
 * 付款消息: 金额和备注
 */
public class PayAttachment extends CustomAttachment {

    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_REMARK = "remark";

    private String amount;
    private String remark;

    public PayAttachment() {
        super(CustomAttachmentType.Pay);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The amount is kept as the string received; nothing here parses or checks it as a number.
        amount = data.getString(KEY_AMOUNT);
        remark = data.getString(KEY_REMARK);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Keys must stay in step with parseData so a sent payment reads back unchanged.
        data.put(KEY_AMOUNT, amount);
        data.put(KEY_REMARK, remark);
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }
}
