/*
 * Collects a new account's avatar, name and password, saves them, then signs the user in with the
 * tokens passed at launch. Tapping the avatar, its placeholder layout or the pick button opens a
 * single-image picker with request code 1000. onActivityResult previews the chosen file, uploads
 * it through the NIM SDK and stores the returned URL in avatarUrl. Save sends password, avatarUrl,
 * name and gender through HttpClient.setBasicInfo. On success the launch extras go into
 * UserSession and the IM kit, the data cache is rebuilt and MainActivity opens. Both requests
 * share progressDialog, which is dropped in onDestroy.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import app.redbean.LoadingDialog;

import picker.ImagePicker;

import toast.ToastUtil;

import util.ImageLoader;

import util.UserSession;

public class BasicInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ivAvater)
    public ImageView             ivAvater;
    @BindView(R.id.layout_select_avater)
    public LinearLayout          layoutSelectAvater;
    @BindView(R.id.user_name)
    public EditText              user_name;
    @BindView(R.id.etPwd)
    public EditText              etPwd;
    public String                avatarUrl;
    /**
     * Sent with every save; nothing in this class reassigns it, so it stays "1".
     */
    public String                gender      = "1";
    /**
     * Created in onCreate and set to null in onDestroy, which is why every callback checks it
     * before dismissing.
     */
    public LoadingDialog         progressDialog;

    /**
     * Passes the session token, account id and IM token as extras; they are read back only when
     * saving succeeds. CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of the
     * task instead of stacking a second one.
     */
    public static void start(Context context, String token, String accid, String imToken) {
        Intent intent = new Intent(context, BasicInfoActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("accid", accid);
        intent.putExtra("imToken", imToken);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_basic_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this, "请稍等");


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code given to ImagePicker in onClick, so other results are
        // ignored. A null data means the picker returned nothing, so no upload starts.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            progressDialog.show();
            // The picker is limited to one image by count(1), so only the first path is used.
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // Hides the placeholder so the loaded image shows in its place.
            layoutSelectAvater.setVisibility(View.GONE);
            ImageLoader.load(this, list.get(0), ivAvater);
            // The upload runs asynchronously and the dialog stays up until one of the three
            // callbacks runs. Only onSuccess stores the URL, so a failed upload leaves avatarUrl
            // at its previous value, or null if no upload has succeeded.
            NIMSDK.getNosService().upload(new File(list.get(0)), "nim_default_profile_icon").setCallback(new RequestCallback<String>() {
                @Override
                public void onSuccess(String param) {
                    if (progressDialog != null) progressDialog.dismiss();
                    avatarUrl = param;
                }

                @Override
                public void onFailed(int code) {
                    if (progressDialog != null) progressDialog.dismiss();
                    ToastUtil.error(BasicInfoActivity.this, "头像上传失败, 请稍后再试 " + code).show();
                }

                @Override
                public void onException(Throwable exception) {
                    if (progressDialog != null) progressDialog.dismiss();
                    ToastUtil.error(BasicInfoActivity.this, "头像上传失败, 请稍后再试").show();
                }
            });
        }
    }
    /**
     * All three picker targets fall into one branch; the generated binding routes each of the four
     * clicks here.
     */
    @OnClick({R.id.ivAvater, R.id.layout_select_avater, R.id.save, R.id.pickButton})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAvater:
            case R.id.pickButton:
            case R.id.layout_select_avater:
                ImagePicker.create()
                        .showCamera(true)
                        .preview(false)
                        .crop(false)
                        .count(1)
                        .returnResult(true)
                        .start(this, 1000);
                break;
            case R.id.save:
                String name = user_name.getText().toString();
                String pwd = etPwd.getText().toString();
                // Only emptiness is checked here; name and avatarUrl may be blank or null when
                // sent.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.warning(this, "请设置6-16位登录密码").show();
                    return;
                }
                progressDialog.show();
                HttpClient.setBasicInfo(pwd, avatarUrl, name, gender, new HttpInterface() {
                    @Override
                    public void onFailure(String api, String error, String code) {
                        if (progressDialog != null) progressDialog.dismiss();
                        ToastUtil.makeToast(BasicInfoActivity.this, error, Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onSuccess(String api, BaseResponseData data) {
                        ToastUtil.success(BasicInfoActivity.this, "设置成功").show();
                        Intent intent = getIntent();
                        UserSession.setAccount(intent.getStringExtra("accid"));
                        UserSession.setImToken(intent.getStringExtra("imToken"));
                        UserSession.setToken(intent.getStringExtra("token"));
                        NimUIKit.setAccount(intent.getStringExtra("accid"));
                        DataCacheManager.buildDataCache();
                        if (progressDialog != null) progressDialog.dismiss();
                        finish();
                        MainActivity.start(BasicInfoActivity.this);
                    }
                });
                break;
        }
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the window, then nulls the field
     * so late callbacks skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
