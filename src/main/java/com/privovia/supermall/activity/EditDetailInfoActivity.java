/*
 * Shows and edits the user's profile. onCreate builds the dialogs and requests the profile, and
 * the response fills in the avatar, id and nickname. Nickname edits go through an input dialog;
 * avatar edits go through the image picker and an upload to the NIM NOS service. Both end in
 * HttpClient.editUserInfo, with type 2 for the nickname and type 1 for the avatar URL. The
 * activity is the one HttpInterface for these requests and tells them apart by the api string,
 * with each handled branch dismissing the shared loading dialog.
 */
package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.R2;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.activity.ReceiveAddressActivity;
import com.privovia.supermall.view.SettingItem;

import java.io.File;
import java.util.ArrayList;

import toast.ToastUtil;

import picker.ImagePicker;

import app.redbean.LoadingDialog;
import dialog.InputDialog;

import util.ImageLoader;

public class EditDetailInfoActivity extends BaseActivity implements HttpInterface, InputDialog.OnInputListener {


    @BindView(R2.id.avater)
    public ImageView avater;
    @BindView(R2.id.nickname)
    public SettingItem nickname;
    @BindView(R2.id.self_id)
    public SettingItem self_id;


    public LoadingDialog progressDialog;
    public InputDialog inputDialog;
    /** The nickname last sent to the server, shown once it is saved; dropped when the edit fails. */
    private String editedNickname;
    /**
     * Set from the profile response and null until then, so the QR-code button does nothing before
     * the profile has loaded.
     */
    public Long beanId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_detail_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first, because initData shows progressDialog, which initView creates.
        initView();
        initData();
    }

    public final void initData() {
        progressDialog.show();
        HttpClient.getEditUserInfo(this);
    }

    public final void initView() {
        progressDialog = new LoadingDialog(this, "", true);
        inputDialog=new InputDialog(this);
        inputDialog.setOnInputListener(this);
        setNicknameListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String api, BaseResponseData data) {
        // Api strings other than these two fall through with no action.
        switch (api) {
            case "im/app/editUserInfo":
                progressDialog.dismiss();
                // This is also reached after an avatar save; the last confirmed nickname, if any,
                // is then written again unchanged.
                if (editedNickname != null) nickname.setRightText(editedNickname);
                break;
            case "im/app/getEditUserDetail":
                progressDialog.dismiss();
                // Data is serialised to a JSON string and parsed back, which yields a JSONObject
                // from whatever object getData returns.
                JSONObject jsonObject=JSON.parseObject(JSON.toJSONString(data.getData()));
                beanId=jsonObject.getLong("beanId");
                String photo = jsonObject.getString("photo");
                if(photo!=null){
                    // The photo field may hold several comma-separated URLs and only the first is
                    // shown; for example, "a.jpg,b.jpg" loads a.jpg.
                    String[] split = photo.split(",");
                    if(split!=null&&split.length>0){
                        ImageLoader.loadImage(this,split[0],avater, R.drawable.default_avatar);
                    }
                }
                self_id.setRightText(jsonObject.getString("searchId"));
                nickname.setRightText(jsonObject.getString("nickName"));
                break;
        }
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, including the back button, since Activity's default back
        // handling calls finish.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void onFailure(String api, String message, String code) {
        progressDialog.dismiss();
        ToastUtil.error(this, message).show();
        // An edit not saved is taken back: the profile is shown as the server keeps it.
        if (api.equals("im/app/editUserInfo")) {
            editedNickname = null;
            // The reload's response goes through the getEditUserDetail branch, which rewrites the
            // nickname with the value the server holds.
            HttpClient.getEditUserInfo(this);
        }
    }

    @OnClick({R2.id.qrCode, R2.id.address, R2.id.avater})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.avater) {
            // Request code 1000 is the value onActivityResult checks; count(1) limits the picker
            // to a single image.
            ImagePicker.create()
                    .crop(true)
                    .showCamera(true)
                    .count(1)
                    .preview(true)
                    .start(this, 1000);
        } else if (id == R.id.qrCode) {
            if(beanId!=null){
                UserQrCodeActivity.start(this, String.valueOf(beanId), 1);
            }
        } else if (id == R.id.address) {
            ReceiveAddressActivity.start(this,true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picker closed without a choice returns no intent, and other request codes do not come
        // from this picker, so both cases are ignored.
        if (requestCode != 1000 || intent == null) {
            return;
        }

        ArrayList<String> selectList = intent.getStringArrayListExtra("select_result");
        if (selectList == null || selectList.size() == 0) {
            return;
        }

        //显示
        ImageLoader.load(this, selectList.get(0), avater);
        // The local image is shown at once. The dialog then stays up through the upload and the
        // editUserInfo call, and it is dismissed by that call's onSuccess or onFailure, or by the
        // upload's own failure callbacks.
        progressDialog.show();
        NIMSDK.getNosService().upload(new File(selectList.get(0)), "nim_default_profile_icon")
                .setCallback(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // The server is sent the uploaded file's URL, not the local path, as the
                        // new avatar (type 1).
                        HttpClient.editUserInfo(1,url,EditDetailInfoActivity.this);
                    }

                    @Override
                    public void onFailed(int code) {
                        progressDialog.dismiss();
                        ToastUtil.error(EditDetailInfoActivity.this, ""+code).show();

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        progressDialog.dismiss();
                        ToastUtil.error(EditDetailInfoActivity.this, "").show();
                    }
                });

    }

    public final void setNicknameListener() {
        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 2 is passed back to onInputConfirm, which acts only on that value.
                inputDialog.setType(2);
                inputDialog.show();

            }
        });
    }

    @Override
    public void onInputConfirm(String content, int type) {
        if(type==2){
            progressDialog.show();
            // Shown once the server has saved it, so a failed edit leaves the saved nickname.
            editedNickname = content;
            HttpClient.editUserInfo(2,content,this);
        }
    }
}
