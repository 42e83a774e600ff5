package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

//红包领取详情
public class RedBeanReceiveDetailActivity extends BaseActivity implements HttpInterface {

    public String orderId;
    public HeadImageView senderAvatar;
    public TextView senderName;
    public TextView remarkText;
    public TextView teamMsgText;
    public TextView amountText;
    public RecyclerView receiverList;
    public final List<JSONObject> receivers = new ArrayList<>();
    public BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    public LoadingDialog loadingDialog;

    public static void start(Context context, String orderId, String teamMsg, String sessionId) {
        Intent intent = new Intent(context, RedBeanReceiveDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("teamMsg", teamMsg);
        // This is put for the caller's sake, but the screen never reads it back.
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_red_bean_receive_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadingDialog.show();
        HttpClient.beanPacketDetail(orderId, this);
    }

    /**
     * A user's name as the UIKit knows it; the account itself until it does (fetchMissingNames).
     */
    public static String nameOf(String account) {
        // This falls back to the account whenever the provider has no info for it.
        UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        return userInfo != null ? userInfo.getName() : account;
    }

    public final void initView() {
        orderId = getIntent().getStringExtra("orderId");
        loadingDialog = new LoadingDialog(this, "请稍等");
        senderAvatar = findViewById(R.id.send_avater);
        senderName = findViewById(R.id.send_name);
        remarkText = findViewById(R.id.remark);
        teamMsgText = findViewById(R.id.msg_content);
        amountText = findViewById(R.id.amount);
        // The team message is shown exactly as the caller passed it.
        teamMsgText.setText(getIntent().getStringExtra("teamMsg"));
        receiverList = findViewById(R.id.receiver_list);
        receiverList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_red_bean_receive, receivers) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject receiver) {
                HeadImageView avatar = helper.getView(R.id.receiver_avater);
                // A row's beanId is the grabber's account and keys both the avatar and the name.
                avatar.loadBuddyAvatar(receiver.getString("beanId"));
                helper.setText(R.id.receiver_name, nameOf(receiver.getString("beanId")));
                helper.setText(R.id.red_bean_value, receiver.getString("amount") + "元");
                helper.setText(R.id.receive_time, receiver.getString("createTime"));
            }
        };
        receiverList.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        // data is {beanId, remark, amount, count, leftCount, leftAmount, receiveList: [{beanId, amount, createTime}]}
        JSONObject detail = JSON.parseObject(JSON.toJSONString(data.getData()));
        senderAvatar.loadBuddyAvatar(detail.getString("beanId"));
        senderName.setText(nameOf(detail.getString("beanId")) + "的红包");
        remarkText.setText(detail.getString("remark"));
        amountText.setText(detail.getString("amount") + "元");
        ((TextView) findViewById(R.id.left_count)).setText("已领取" + (detail.getIntValue("count") - detail.getIntValue("leftCount")) + "/"
                + detail.getIntValue("count") + "个，剩余" + detail.getString("leftAmount") + "元");
        List<JSONObject> result = JSON.parseArray(JSON.toJSONString(detail.get("receiveList")), JSONObject.class);
        receivers.clear();
        if (result != null) {
            receivers.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // This runs after receivers is filled, because it reads the grabbers from it.
        fetchMissingNames(detail.getString("beanId"));
    }

    /**
     * The sender and grabbers whose profile the UIKit hasn't cached are fetched; each that arrives
     * shows its name in the title and the rows.
     */
    public final void fetchMissingNames(String sender) {
        List<String> accounts = new ArrayList<>();
        // Sender first, then each grabber. Accounts aren't merged, so one that appears twice may
        // be fetched twice.
        accounts.add(sender);
        for (JSONObject receiver : receivers) {
            accounts.add(receiver.getString("beanId"));
        }
        for (String account : accounts) {
            if (NimUserInfoCache.getInstance().getUserInfo(account) != null) {
                continue;
            }
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo userInfo, Throwable exception) {
                    // A null userInfo means the fetch failed, so the name stays the account.
                    // Nothing is written once the screen is destroyed.
                    if (userInfo == null || isDestroyed()) {
                        return;
                    }
                    // The arrival isn't matched to a row, so the title and every row are redrawn
                    // from nameOf.
                    senderName.setText(nameOf(sender) + "的红包");
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        ToastUtil.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
