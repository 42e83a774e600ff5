package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.api.URLConstant;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

/**
 * Shows the code others scan to open a user's profile or a team's brief info, in the form the chat
 * tab's scan reads (ChatFragment): a link whose query is the Base64 of "**user_<id>_<aesId>" or
 * "**group_<id>". A user's aesId comes from im/app/getUserRelation.
 */
public class UserQrCodeActivity extends BaseActivity implements HttpInterface {
    public TextView code;
    public String id;

    /**
     * @param type what the id names; 1 is a user, 2 a team
     */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, UserQrCodeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_qr_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = findViewById(R.id.qrcode);
        id = getIntent().getStringExtra("id");
        // A missing "type" extra counts as 1, so anything but 2 is handled as a user.
        if (getIntent().getIntExtra("type", 1) == 2) {
            show("**group_" + id);
        } else {
            // A user's id must parse as a long. Nothing is shown until the relation call returns
            // the aesId.
            HttpClient.getUserRelation(Long.parseLong(id), "", null, this);
        }
    }

    public final void show(String data) {
        // NO_WRAP keeps the Base64 on one line, so the link holds no line breaks. The "&" closes
        // the query the scanner reads.
        code.setText(URLConstant.OFFICIAL_WEBSITE + "?" + Base64.encodeToString(data.getBytes(), Base64.NO_WRAP) + "&");
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // The data is written back to JSON and parsed again, so aesId can be read whatever object
        // type the response holds.
        show("**user_" + id + "_" + JSON.parseObject(JSON.toJSONString(data.getData())).getString("aesId"));
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtil.error(this, msg).show();
    }
}
