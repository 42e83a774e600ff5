/*
 * First step of changing the bound phone. On creation it fetches the current number from the
 * server and shows it, and Next passes that number on to BindPhoneStep2Activity. The phone field
 * stays null until the fetch succeeds, so Next does nothing before then or after a failure.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

public class BindPhoneStep1Activity extends BaseActivity {
    @BindView(R.id.current_phone)
    public TextView    current_phone;
    /**
     * Set only in the success callback of getUserPhone and read by the Next click.
     */
    public String      phone;

    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                if (TextUtils.isEmpty(phone))
                    return;
                BindPhoneStep2Activity.start(this, phone);
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneStep1Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_phone_1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpClient.getUserPhone(new HttpInterface() {
            @Override
            public void onFailure(String api, String error, String code) {
                ToastUtil.error(BindPhoneStep1Activity.this, error).show();
            }

            @Override
            public void onSuccess(String api, BaseResponseData data) {
                // String.valueOf accepts whatever payload type the response holds and turns it
                // into the displayed text.
                phone = String.valueOf(data.getData());
                current_phone.setText(phone);
            }
        });
    }
}
