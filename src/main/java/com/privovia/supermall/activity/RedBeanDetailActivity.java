package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

//红豆明细
public class RedBeanDetailActivity extends BaseActivity implements HttpInterface {

    /**
     * Which bills: 1 the red beans sent and received (MyWalletActivity), 2 the transactions
     * (RechargeActivity), 5 the withdrawals (WithdrawActivity).
     */
    public int type;
    public RecyclerView list;
    public TextView empty;
    public final List<JSONObject> bills = new ArrayList<>();
    public BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    public LoadingDialog loadingDialog;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RedBeanDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_red_bean_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadBills();
    }

    public final void initView() {
        // This defaults to 1, the red bean bills, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        loadingDialog = new LoadingDialog(this, "请稍等");
        TitleBar titleBar = findViewById(R.id.title_bar);
        // Any type other than 1 or 2 gets the withdrawal title, and in loadBills the withdrawal
        // request.
        titleBar.setTitle(type == 1 ? "红豆明细" : type == 2 ? "交易记录" : "提现记录");
        empty = findViewById(R.id.empty);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_red_bean_bill, bills) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject bill) {
                helper.setText(R.id.detail_title, bill.getString("title"));
                // The amount is shown as the server sends it, with no unit or sign added.
                helper.setText(R.id.detail_amount, bill.getString("amount"));
                helper.setText(R.id.create_time, bill.getString("createTime"));
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * The first page of every month ("" for yearAndMonth).
     */
    public final void loadBills() {
        loadingDialog.show();
        if (type == 1) {
            // Each request asks for page 1 with 20 rows. No later page is fetched.
            HttpClient.getRedBeanRecord(1, 20, "", this);
        } else if (type == 2) {
            HttpClient.getTransactionRecord(1, 20, "", this);
        } else {
            HttpClient.withDrawRecord(1, 20, "", this);
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        // data is the bills: [{title, amount, createTime}]
        List<JSONObject> result = JSON.parseArray(JSON.toJSONString(data.getData()), JSONObject.class);
        // The list is replaced whole, not appended to.
        bills.clear();
        if (result != null) {
            bills.addAll(result);
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        // On failure the previous list stays and the empty view is left as it was.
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
