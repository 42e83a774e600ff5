/*
 * Shows three privacy switches bound from the layout, loads their states from the server when the
 * screen opens, and sends an update request whenever the user flips one. The activity is both its
 * own switch listener and its own HttpInterface. The fetch and every update therefore report back
 * to onSuccess or onFailure, which tell them apart by the method path.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

public class PrivacySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, HttpInterface {


    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.disable_contact)
    public Switch disableContact;
    @BindView(R.id.friend_check)
    public Switch addFriendCheck;
    @BindView(R.id.team_verify)
    public Switch teamInvitedConfirm;

    public MessageDialog confirmDialog;

    public final void initView() {
        disableContact.setOnCheckedChangeListener(this);
        addFriendCheck.setOnCheckedChangeListener(this);
        teamInvitedConfirm.setOnCheckedChangeListener(this);


        // The answer arrives in onSuccess under "im/app/set/getUserConfig" and sets the three
        // switches.
        HttpClient.getUserConfig(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only changes made by touch get past this check. The setChecked calls in onSuccess also
        // fire this listener, and without the check, loading the config would send updates.
        if (!compoundButton.isPressed()) {
            return;
        }
        if (compoundButton.getId() == R.id.disable_contact) {
            // Each switch sends its own numeric code; the new checked state is not passed to the
            // call.
            HttpClient.updateUserConfig(6, this);
        } else if (compoundButton.getId() == R.id.friend_check) {
            HttpClient.updateUserConfig(2, this);
        } else if (compoundButton.getId() == R.id.team_verify) {
            HttpClient.updateUserConfig(8, this);
        }
    }

    @OnClick({R.id.black_list})

    public void onClick(View view) {
        if (view.getId() == R.id.black_list) {
            BlackListActivity.start(this);
        }
    }

    @Override
    public void onSuccess(String method, BaseResponseData bean) {
        switch (method) {
            case "im/app/set/updateUserConfig":
                ToastUtil.success(this, "").show();
                break;
            case "im/app/set/getUserConfig":
                // Serializes the payload and parses it back so its fields can be read by key.
                JSONObject data = JSON.parseObject(JSON.toJSONString(bean.getData()));
                Boolean phoneContacts = data.getBoolean("phoneContacts");
                Boolean friendCheck = data.getBoolean("friendCheck");
                Boolean joinTeamCheck = data.getBoolean("joinTeamCheck");


                // A missing or null flag leaves its switch off.
                disableContact.setChecked(phoneContacts != null && phoneContacts);
                addFriendCheck.setChecked(friendCheck != null && friendCheck);
                teamInvitedConfirm.setChecked(joinTeamCheck != null && joinTeamCheck);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String method, String msg, String code) {
        // Both the load and any update report failure the same way, by showing the server message.
        ToastUtil.error(this, msg).show();
    }
}
