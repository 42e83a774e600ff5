package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

/**
 * A team's joining rule: whether joining costs a fee, and how much. It opens with the values the
 * team manage screen loaded, and saving sends both.
 */
public class TeamRulerActivity extends BaseActivity implements HttpInterface {

    public Switch feeSwitch;
    public EditText feeInput;
    public long teamId;

    /**
     * Started for a result with request code 1000, on which TeamManageActivity reloads the fee
     * values it passes here next time.
     */
    public static void start(Context context, long teamId, boolean feeSwitch, double fee) {
        Intent intent = new Intent(context, TeamRulerActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("feeSwitch", feeSwitch);
        intent.putExtra("fee", fee);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_ruler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing id falls back to 0.
        teamId = intent.getLongExtra("teamId", 0);
        feeSwitch = findViewById(R.id.fee_switch);
        feeInput = findViewById(R.id.fee_input);
        feeSwitch.setChecked(intent.getBooleanExtra("feeSwitch", false));
        // Shown in String.valueOf form, e.g. a fee of 5 appears as "5.0".
        feeInput.setText(String.valueOf(intent.getDoubleExtra("fee", 0)));
        findViewById(R.id.ruler_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fee = feeInput.getText().toString().trim();
                double amount;
                try {
                    // Blank input is sent as 0. Java's number syntax applies, so "1e3" is sent as
                    // 1000.0. Text that does not parse shows an error and sends nothing.
                    amount = TextUtils.isEmpty(fee) ? 0 : Double.parseDouble(fee);
                } catch (NumberFormatException e) {
                    ToastUtil.error(TeamRulerActivity.this, "请输入正确的金额").show();
                    return;
                }
                // The amount is sent even when the switch is off.
                HttpClient.teamApplyReluer(teamId, feeSwitch.isChecked(), amount, TeamRulerActivity.this);
            }
        });
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    /**
     * This screen sends one request only, so any success means the rule was saved and it closes.
     */
    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        ToastUtil.success(this, resData.getMsg()).show();
        finish();
    }
}
