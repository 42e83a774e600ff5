package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import alert.MessageDialog;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * The users the signed-in user has blocked. Tapping one and confirming unblocks them
 * (setUserBlack toggles the block), and the list is loaded again.
 */
public class BlackListActivity extends BaseActivity implements HttpInterface, AdapterView.OnItemClickListener {
    /**
     * users and the adapter hold the same entries in the same order, and onItemClick maps a list
     * row to users by that index.
     */
    public final List<UserBean> users = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public MessageDialog confirmDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = findViewById(R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        // The status text shows whenever the adapter is empty, including before the first load
        // finishes.
        list.setEmptyView(findViewById(R.id.tv_black_list_status_desc));
        list.setOnItemClickListener(this);
        HttpClient.getUserBlackList(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserBean user = users.get(position);
        // The dialog is kept in a field so onDestroy can close it.
        confirmDialog = new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText("将 " + user.getNickName() + " 移出黑名单？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        dialog.dismiss();
                        // setUserBlack toggles the block. It is only called for users on this
                        // list, so here it always unblocks.
                        HttpClient.setUserBlack(user.getBeanId(), BlackListActivity.this);
                    }
                });
        confirmDialog.show();
    }

    @Override
    public void onSuccess(String method, BaseResponseData bean) {
        switch (method) {
            case "im/app/set/getUserBlackList":
                // getData is untyped, so it is written back to JSON and parsed as UserBean.
                List<UserBean> list = JSON.parseArray(JSON.toJSONString(bean.getData()), UserBean.class);
                // Both are cleared before refilling so a reload does not duplicate rows. A null
                // list leaves them empty and shows the empty view.
                users.clear();
                adapter.clear();
                if (list != null) {
                    users.addAll(list);
                    for (UserBean user : list) {
                        adapter.add(user.getNickName());
                    }
                }
                break;
            case "im/app/setUserBlack":
                ToastUtil.success(this, "已移出黑名单").show();
                // The list is reloaded from the server rather than the row being removed locally.
                HttpClient.getUserBlackList(this);
                break;
        }
    }

    @Override
    public void onFailure(String method, String msg, String code) {
        // On failure the list keeps its current contents.
        ToastUtil.error(this, msg).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }
}
