package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.redbean.LoadingDialog;

import toast.ToastUtil;

//我的银行卡
public class MyBankCardActivity extends BaseActivity implements HttpInterface {

    /**
     * Whether a tap on a card picks it: the result carries "card" (its label) and "cardId" (its
     * record id), which RechargeActivity and WithdrawActivity read under request code 1000.
     */
    public boolean choose;
    public RecyclerView cardList;
    public TextView empty;
    public final List<JSONObject> cards = new ArrayList<>();
    public BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    public LoadingDialog loadingDialog;

    /**
     * Always started for a result under 1000, even when choose is false. Nothing is returned then.
     */
    public static void start(Activity activity, boolean choose) {
        Intent intent = new Intent(activity, MyBankCardActivity.class);
        intent.putExtra("choose", choose);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadCards();
    }

    /**
     * The label the pay screens show for a card, e.g. "工商银行 储蓄卡 1234".
     */
    public static String cardLabel(JSONObject card) {
        // The last four characters of bankCardId, e.g. "6222020200001234" gives "1234". With no
        // number the label ends after the card type.
        String bankCardId = card.getString("bankCardId");
        // cardType "2" is a credit card. Any other value, including a missing one, shows as a
        // debit card.
        return card.getString("bankName") + ("2".equals(card.getString("cardType")) ? " 信用卡 " : " 储蓄卡 ")
                + (TextUtils.isEmpty(bankCardId) ? "" : bankCardId.substring(bankCardId.length() - 4));
    }

    public final void initView() {
        choose = getIntent().getBooleanExtra("choose", false);
        loadingDialog = new LoadingDialog(this, "请稍等");
        empty = findViewById(R.id.empty);
        cardList = findViewById(R.id.cardList);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bank_card, cards) {
            @Override
            protected void convert(BaseViewHolder helper, final JSONObject card) {
                helper.setText(R.id.tv_bank_name, cardLabel(card));
                // A missing isDefault reads as false, so the badge is hidden.
                helper.setGone(R.id.default_card_txt, !card.getBooleanValue("isDefault"));
                // Listeners are set on every bind because holders are reused. Each one captures
                // the card of this bind.
                helper.getView(R.id.set_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingDialog.show();
                        // Cards are addressed by their record id, never by the card number.
                        HttpClient.setDefaultCard(card.getString("id"), MyBankCardActivity.this);
                    }
                });
                helper.getView(R.id.unbind).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingDialog.show();
                        HttpClient.unbindCard(card.getString("id"), MyBankCardActivity.this);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // When browsing, a tap on the row does nothing, while setting a default and
                // unbinding still work.
                if (!choose) {
                    return;
                }
                JSONObject card = cards.get(position);
                Intent data = new Intent();
                data.putExtra("card", cardLabel(card));
                data.putExtra("cardId", card.getString("id"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        cardList.setAdapter(adapter);
    }

    public final void loadCards() {
        loadingDialog.show();
        HttpClient.getBanCardList(this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Dismissed before the switch, so every answer closes the dialog, including ones for paths
        // not handled below.
        loadingDialog.dismiss();
        switch (url) {
            case "pay/app/common/getBankCardList":
                // data is the user's cards: [{id, bankName, cardType, bankCardId, isDefault}]
                List<JSONObject> result = JSON.parseArray(JSON.toJSONString(data.getData()), JSONObject.class);
                cards.clear();
                // A null list leaves the cards empty and shows the empty view.
                if (result != null) {
                    cards.addAll(result);
                }
                adapter.notifyDataSetChanged();
                empty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            // Setting a default or unbinding reloads the whole list, so the badge and rows come
            // from the server. loadCards shows the dialog again.
            case "pay/app/common/defaultBank":
            case "pay/app/xsPay/signCancel":
                loadCards();
                break;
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
