package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

/**
 * 名片消息: 一个用户的昵称和账号
 */
public class CardAttachment extends CustomAttachment {

    private static final String KEY_NAME = "name";
    private static final String KEY_ACCOUNT = "account";

    private String name;
    private String account;

    public CardAttachment() {
        super(CustomAttachmentType.Card);
    }

    public CardAttachment(String name, String account) {
        // this() sets the Card type before the two fields are filled in.
        this();
        this.name = name;
        this.account = account;
    }

    @Override
    protected void parseData(JSONObject data) {
        name = data.getString(KEY_NAME);
        account = data.getString(KEY_ACCOUNT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, name);
        data.put(KEY_ACCOUNT, account);
        return data;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
