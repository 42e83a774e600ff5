package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

/**
 * Shows an account or team id as the code others add it by, in text.
 */
public class UserQrCodeActivity extends BaseActivity {

    /**
     * @param type what the id names; 1 is a user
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
        TextView code = findViewById(R.id.qrcode);
        code.setText(getIntent().getStringExtra("id"));
    }
}
