package com.privovia.supermall.nim_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.view.SettingItem;

import alert.MessageDialog;
import chat.session.SessionHelper;
import dialog.InputDialog;
import toast.ToastUtil;
import util.ImageLoader;

/**
 * A user's profile and what the signed-in user can do with them. getUserRelation says who they
 * are and whether they are a friend: a friend can be messaged, given a remark or deleted; anyone
 * else can be asked to be a friend. Either can be blacklisted. The team the user was met in (a
 * chat's session id, or the source a list names) goes with the relation query.
 */
public class UserProfileActivity extends BaseActivity implements HttpInterface, View.OnClickListener, InputDialog.OnInputListener {

    /**
     * The InputDialog types: the friend request's message, and the remark.
     */
    public static final int INPUT_VERIFY = 1;
    public static final int INPUT_ALIAS = 2;

    public ImageView avatarView;
    public TextView nicknameView;
    public TextView searchIdView;
    public SettingItem aliasItem;
    public SettingItem deleteItem;
    public SettingItem blackItem;
    public TextView sendButton;
    public TextView addButton;
    public InputDialog inputDialog;
    /**
     * 0 when the extra is missing. Every request below sends it as it is.
     */
    public long beanId;
    /**
     * From the caller when it has one, otherwise from the relation reply.
     */
    public String aesId;
    public String teamId;

    public static void start(Context context, Long beanId, String aesId) {
        startWithSession(context, beanId, aesId, null);
    }

    public static void startWithSession(Context context, Long beanId, String aesId, String sessionId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        // beanId must be non-null, because longValue() on null throws before the activity starts.
        intent.putExtra("beanId", beanId.longValue());
        intent.putExtra("aesId", aesId);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, Long beanId, String aesId, String source) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("beanId", beanId.longValue());
        intent.putExtra("aesId", aesId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        beanId = intent.getLongExtra("beanId", 0);
        aesId = intent.getStringExtra("aesId");
        // startWithSource sets only source and startWithSession only sessionId, so at most one is
        // present. Either one becomes the team sent with the relation query. start leaves teamId
        // null.
        teamId = intent.hasExtra("source") ? intent.getStringExtra("source") : intent.getStringExtra("sessionId");
        avatarView = findViewById(R.id.profile_avatar);
        nicknameView = findViewById(R.id.profile_nickname);
        searchIdView = findViewById(R.id.profile_search_id);
        aliasItem = findViewById(R.id.profile_alias);
        deleteItem = findViewById(R.id.profile_delete);
        blackItem = findViewById(R.id.profile_black);
        sendButton = findViewById(R.id.profile_send);
        addButton = findViewById(R.id.profile_add);
        aliasItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        blackItem.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        inputDialog = new InputDialog(this);
        inputDialog.setOnInputListener(this);
        loadRelation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it is not left on a finished activity.
        inputDialog.dismiss();
    }

    public final void loadRelation() {
        HttpClient.getUserRelation(beanId, aesId, teamId, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_send:
                SessionHelper.startP2pChat(this, String.valueOf(beanId));
                break;
            case R.id.profile_add:
                // One dialog serves both inputs. The type set before show decides what
                // onInputConfirm sends.
                inputDialog.setType(INPUT_VERIFY);
                inputDialog.show();
                break;
            case R.id.profile_alias:
                inputDialog.setType(INPUT_ALIAS);
                inputDialog.show();
                break;
            case R.id.profile_delete:
                confirm("确定删除该好友吗？", new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                        HttpClient.deleteFriend(beanId, UserProfileActivity.this);
                    }
                });
                break;
            case R.id.profile_black:
                confirm("加入黑名单后将不再收到对方的消息", new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                        HttpClient.setUserBlack(beanId, UserProfileActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    public final void confirm(String content, MessageDialog.AlertClickListener onConfirm) {
        new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmClickListener(onConfirm).show();
    }

    @Override
    public void onInputConfirm(String content, int type) {
        // Any type other than INPUT_VERIFY is handled as a remark.
        if (type == INPUT_VERIFY) {
            // The friend request is addressed by aesId, not beanId. aesId comes from the intent or
            // from the relation reply.
            HttpClient.addFriend(aesId, content, "", this);
        } else {
            HttpClient.setFriendAlias(beanId, content, this);
        }
    }

    @Override
    public void onFailure(String url, String errMsg, String code) {
        ToastUtil.error(this, errMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData resData) {
        switch (url) {
            case "im/app/getUserRelation": {
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(resData.getData()));
                // A reply with no data leaves the screen as it was.
                if (jsonObject == null) {
                    return;
                }
                // An aesId from the caller is kept. The reply's value fills it only when none was
                // given.
                if (TextUtils.isEmpty(aesId)) {
                    aesId = jsonObject.getString("aesId");
                }
                ImageLoader.loadImage(this, jsonObject.getString("avatar"), avatarView, R.drawable.default_default);
                nicknameView.setText(jsonObject.getString("nickName"));
                searchIdView.setText("ID：" + jsonObject.getString("searchId"));
                aliasItem.setRightText(jsonObject.getString("alias"));
                // A missing or null isFriend counts as not a friend.
                boolean friend = Boolean.TRUE.equals(jsonObject.getBoolean("isFriend"));
                // Remark, delete and send show only for a friend, and the add button only
                // otherwise. The blacklist row stays visible in both cases.
                int friendOnly = friend ? View.VISIBLE : View.GONE;
                aliasItem.setVisibility(friendOnly);
                deleteItem.setVisibility(friendOnly);
                sendButton.setVisibility(friendOnly);
                addButton.setVisibility(friend ? View.GONE : View.VISIBLE);
                break;
            }
            case "im/app/applyAddFriend":
                ToastUtil.success(this, "好友申请已发送").show();
                break;
            // Both reload the relation, so the remark text and the friend-only rows follow the
            // change.
            case "im/app/friendAlias":
            case "im/app/deleteFriend":
                ToastUtil.success(this, resData.getMsg()).show();
                loadRelation();
                break;
            // Unlike remark and delete, this does not reload, so the rows stay as they are.
            case "im/app/setUserBlack":
                ToastUtil.success(this, resData.getMsg()).show();
                break;
        }
    }
}
