/*
 * Lets the user change their password. The submit button checks the three fields locally, and only
 * when every check passes does it send the old and new password through HttpClient.updatePwd while
 * a progress dialog is shown. The dialog is created in onCreate and cleared in onDestroy. The
 * request callbacks null-check it because they can run after onDestroy has dropped it. Success
 * closes the screen; failure shows the server's message and keeps the form filled. A second button
 * opens the phone-verification screen instead.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.R2;
import com.privovia.supermall.base.BaseActivity;

import toast.ToastUtil;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R2.id.oldPwd)
    public EditText oldPwd;
    @BindView(R2.id.newPwd)
    public EditText newPwd;
    @BindView(R2.id.newPwd2)
    public EditText newPwd2;

    public EasyProgressDialog progressDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on the back stack and removes the
        // screens above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @OnClick({R2.id.submit, R2.id.verifyPhone})
    public void onClick(View v) {
        // Both ids reach this method through the binding class; any other id is ignored.
        int id = v.getId();
        if (id == R.id.submit) {
            submitNewPassword();
        } else if (id == R.id.verifyPhone) {
            VerifyPhoneActivity.start(this);
        }
    }

    // Validates the entered passwords (new ones must be 6-16 characters) before sending the change request
    public final void submitNewPassword() {
        String oldPwd = this.oldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.warning(this, "").show();
            return;
        }
        String pwd1 = this.newPwd.getText().toString();
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtil.warning(this, "").show();
            return;
        }
        // The bound is inclusive at both ends: 6 and 16 characters pass, while 5 or 17 are
        // rejected with a warning.
        if (pwd1.length() > 16 || pwd1.length() < 6) {
            ToastUtil.warning(this, "").show();
            return;
        }
        String pwd2 = this.newPwd2.getText().toString();
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtil.warning(this, "").show();
            return;
        }
        if (pwd2.length() > 16 || pwd2.length() < 6) {
            ToastUtil.warning(this, "").show();
            return;
        }

        // The entries are compared only after each one has passed its own checks, so the mismatch
        // warning appears only for two well-formed passwords.
        if (!pwd1.equals(pwd2)) {
            ToastUtil.warning(this, "").show();
            return;
        }

        // The dialog is shown before the request is sent, and each callback below dismisses it.
        progressDialog.show();

        HttpClient.updatePwd(oldPwd, pwd1, new HttpInterface() {
            @Override
            public void onSuccess(String api, BaseResponseData data) {
                if (progressDialog != null) progressDialog.dismiss();
                ToastUtil.success(ChangePwdActivity.this, "").show();
                finish();
            }

            @Override
            public void onFailure(String api, String message, String code) {
                if (progressDialog != null) progressDialog.dismiss();
                ToastUtil.error(ChangePwdActivity.this, message).show();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_changepwd;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new EasyProgressDialog(this, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
