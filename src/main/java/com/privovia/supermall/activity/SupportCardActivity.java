package com.privovia.supermall.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.adapter.SupportCardAdapter;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

//支持的银行卡及限额
public class SupportCardActivity extends BaseActivity implements HttpInterface {

    public RecyclerView list;
    public final List<SupportCardActivity.DepositCard> cards = new ArrayList<>();
    public SupportCardAdapter adapter;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_support_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The list is fetched once, on create; the screen has no reload.
        loadingDialog.show();
        HttpClient.getBanCardList(this);
    }

    public final void initView() {
        loadingDialog = new LoadingDialog(this, "请稍等");
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupportCardAdapter(this, R.layout.item_support_card, cards);
        list.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        loadingDialog.dismiss();
        // Every reply is read as the card list, since getBanCardList is the only request this
        // screen makes. Null data leaves the list empty rather than keeping old cards.
        List<SupportCardActivity.DepositCard> result = JSON.parseArray(JSON.toJSONString(data.getData()), SupportCardActivity.DepositCard.class);
        cards.clear();
        if (result != null) {
            cards.addAll(result);
        }
        adapter.notifyDataSetChanged();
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

    /**
     * One bank and its limits, as SupportCardAdapter shows them: getName the bank, getSingleLimit
     * the single-payment limit, getDailyLimit the daily limit, getMonthlyLimit the monthly limit.
     */
    public static class DepositCard {
        /**
         * Server names are mapped onto these fields; the limits stay text as received and are
         * never parsed as numbers.
         */
        @JSONField(name = "bankName")
        private String name;
        @JSONField(name = "single")
        private String singleLimit;
        @JSONField(name = "singleDay")
        private String dailyLimit;
        @JSONField(name = "monthly")
        private String monthlyLimit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSingleLimit() {
            return singleLimit;
        }

        public void setSingleLimit(String singleLimit) {
            this.singleLimit = singleLimit;
        }

        public String getDailyLimit() {
            return dailyLimit;
        }

        public void setDailyLimit(String dailyLimit) {
            this.dailyLimit = dailyLimit;
        }

        public String getMonthlyLimit() {
            return monthlyLimit;
        }

        public void setMonthlyLimit(String monthlyLimit) {
            this.monthlyLimit = monthlyLimit;
        }
    }
}
