/*
 * Shows a paged product list for one home page module type, with pull-to-refresh and load-more.
 * start passes the type and a path string for the adapter. onCreate picks the title from the type,
 * then initView sets up the list and requests the first page. The page field is shared by the
 * listener, the requests and the response handlers: each request uses its current value, onSuccess
 * passes that value to the adapter with the rows, and onFailure undoes a load-more increment.
 */
package com.privovia.supermall.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.adapter.ShopListAdapter;
import com.privovia.supermall.shop.bean.ShopListBean2;
import com.privovia.supermall.view.TitleBar;

import java.util.List;

import toast.ToastUtil;

public class ShoppingListActivity extends BaseActivity implements HttpInterface{
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ShopListAdapter adapter;
    /**
     * Zero-based page index, where 0 is the first page.
     */
    public int page = 0;
    public int type;

    public static void start(Context context, int type, String path) {
        Intent intent = new Intent();
        intent.putExtra("id", type);
        intent.putExtra("path", path);
        intent.setClass(context, ShoppingListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopping_list;
    }

    public final void loadPage() {
        // Requests a page size of 10 for the current type and page.
        HttpClient.getHomepageModulList(type, page, 10, this);
    }

    public final void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopListAdapter(this, getIntent().getStringExtra("path"));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so it asks for the next page; onFailure rolls it
                // back if the request fails.
                page++;
                HttpClient.getHomepageModulList(type, page, 10, ShoppingListActivity.this);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 0, so the adapter receives the first page again.
                page = 0;
                HttpClient.getHomepageModulList(type, page, 10, ShoppingListActivity.this);
            }
        });
        loadPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to type 2; types other than 2 to 5 leave the title bar with the
        // title the layout gave it.
        type = getIntent().getIntExtra("id", 2);
        titleBar = findViewById(R.id.titleBar);
        if (type == 2) {
            titleBar.setTitle("今日秒杀");
        } else if (type == 3) {
            titleBar.setTitle("发现好货");
        } else if (type == 4) {
            titleBar.setTitle("好货排行");
        } else if (type == 5) {
            titleBar.setTitle("新品首发");
        }
        initView();
    }

    @Override
    public void onFailure(String url, String errorMsg, String errorCode) {
        // Both indicators are finished because the failed request may have come from either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 0) page--;
        ToastUtil.error(this, errorMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            // Only responses from this endpoint are handled; any other URL leaves the refresh
            // indicators running.
            case "shopping/api/homepagemodul/list": {
                List<ShopListBean2> beans = JSON.parseArray(JSON.toJSONString(data.getRows()), ShopListBean2.class);
                // Uses the page value current when the response arrives, which is the value the
                // request was sent with unless another refresh or load-more has started since.
                adapter.refreshItems(beans, page);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            break;
        }
    }
}
