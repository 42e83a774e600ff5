package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

import util.UserSession;

/**
 * A single switch for message notifications, loaded from the server and saved when toggled.
 */
public class MessageNotifyActivity extends BaseActivity  implements CompoundButton.OnCheckedChangeListener, HttpInterface {

    @BindView(R.id.message_notify)
    public Switch message_notify;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_notify;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, MessageNotifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void initView(){
        message_notify.setOnCheckedChangeListener(this);
        HttpClient.getUserConfig(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Without this check, the setChecked call in onSuccess would send an update request and
        // change the local setting.
        if (!buttonView.isPressed()) {
            // 如果点击了，点击事件会调用，然后会改变状态，此时也会调用这个事件，导致照成重复网络请求,
            return;
        }

        int id = buttonView.getId();
        if (id == R.id.message_notify) {
            // Config key 4 is sent with no value; the local notification state is updated at once
            // without waiting for the reply.
            HttpClient.updateUserConfig(4, this);
            NIMClient.toggleNotification(isChecked);
            UserSession.setNotificationEnabled(isChecked);
        }

    }

    @Override
    public void onFailure(String url, String msg, String errno) {
        ToastUtil.error(MessageNotifyActivity.this, msg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url){
            case "im/app/set/getUserConfig":
                JSONObject obj = JSON.parseObject(JSON.toJSONString(data.getData()));
                Boolean noti = obj.getBoolean("newsNotice");
                // A missing "newsNotice" counts as off.
                message_notify.setChecked(noti != null && noti);
                break;
            case "im/app/set/updateUserConfig":
                ToastUtil.success(this, "设置成功").show();
                break;
        }

    }
}
