/*
 * Lists the user's saved delivery addresses and shows a placeholder view when there are none.
 * initView sets up the list with an AddressAdapter, whose delete mode comes from the isShowDelete
 * extra, and requests the address list. onSuccess parses the returned rows and either fills the
 * adapter or swaps in the empty view. The adapter reports its item count back through
 * onCountChanged. start opens the screen plainly, while startForResult opens it with request code
 * 1000.
 */
package com.privovia.supermall.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.adapter.AddressAdapter;
import com.privovia.supermall.shop.bean.Address;

import java.util.List;

import toast.ToastUtil;

public class ReceiveAddressActivity extends BaseActivity implements HttpInterface, AddressAdapter.OnAddressCountChangeListener{
    public RecyclerView recyclerView;
    public View emptyView;
    public AddressAdapter adapter;

    public static void start(Context context, boolean manageMode) {
        Intent intent = new Intent();
        intent.setClass(context, ReceiveAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isShowDelete", manageMode);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, boolean manageMode) {
        Intent intent = new Intent();
        intent.setClass(activity, ReceiveAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isShowDelete", manageMode);
        // Request code 1000 is what the calling activity receives in its own onActivityResult when
        // this screen finishes.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recieve_address;
    }

    public void add(View view) {
        AddAddressActivity.startAddressEdit(this, null);
    }

    public final void initView() {
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.addressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra defaults to false, so a caller that never sets isShowDelete gets the
        // adapter without delete mode.
        adapter = new AddressAdapter(this, getIntent().getBooleanExtra("isShowDelete", false));
        adapter.setCountListener(this);
        recyclerView.setAdapter(adapter);
        HttpClient.getAddressList(this);
    }

    // Reload the list whenever a launched screen returns, whatever its result
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HttpClient.getAddressList(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onFailure(String url, String errorMsg, String errorCode) {
        ToastUtil.error(this, errorMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // The rows are serialized back to JSON and parsed again to turn the generic response rows
        // into typed Address objects.
        List<Address> addresses = JSON.parseArray(JSON.toJSONString(data.getRows()), Address.class);
        // A null parse result and an empty list both show the placeholder and leave the adapter's
        // current contents untouched.
        if (addresses == null || addresses.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.updateAddresses(addresses);
    }

    @Override
    public void onCountChanged(int count) {
        // Only the drop to zero is handled here; a later nonzero count does not hide the empty
        // view again, which only happens in onSuccess when a reload returns addresses.
        if (count == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
