package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

/**
 * "账号与安全", from the Me tab and the settings: the way to change the login password.
 */
public class AccountSafeActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_safe;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSafeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.account_safe_change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AccountSafeActivity.this is needed because inside the listener this is the
                // listener, not a Context.
                ChangePwdActivity.start(AccountSafeActivity.this);
            }
        });
    }
}
