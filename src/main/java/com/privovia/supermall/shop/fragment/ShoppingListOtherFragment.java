package com.privovia.supermall.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.adapter.ShopListOtherAdapter;
import com.privovia.supermall.shop.bean.ShopListBean;

import java.util.List;

import toast.ToastUtil;

/**
 * A mall tab other than the first: the goods of one shopping type in a two-column grid, 10 a
 * page, with pull to refresh and load more.
 */
public class ShoppingListOtherFragment extends Fragment implements HttpInterface {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private ShopListOtherAdapter adapter;

    /**
     * Zero-based: 0 is the first page and also what a refresh asks for.
     */
    private int page = 0;
    private int typeId;

    /**
     * The system recreates fragments through this constructor. typeId then comes back from the
     * arguments in initViews.
     */
    public ShoppingListOtherFragment() {
    }

    /** typeId is kept in the arguments, so a fragment the system rebuilds has it too. */
    public ShoppingListOtherFragment(int typeId) {
        this.typeId = typeId;
        Bundle arguments = new Bundle();
        arguments.putInt("typeId", typeId);
        setArguments(arguments);
    }

    private void requestGoodsPage() {
        // The id goes as a string, and each request asks for 10 goods of the current page.
        HttpClient.getShoppingGoodOtherList(typeId + "", page, 10, this);
    }

    private void initViews() {
        // Read back here because a rebuilt fragment came through the empty constructor, and its
        // typeId is 0 until this line.
        typeId = getArguments().getInt("typeId");
        RecyclerView recyclerView = rootView.findViewById(R.id.shopRV);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShopListOtherAdapter(getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                requestGoodsPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent; onFailure steps it back so the same page is
                // asked again.
                page += 1;
                requestGoodsPage();
            }
        });
    }

    /**
     * The view is built and the first page asked for once; a recreated view reuses both.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopping_list_other, container, false);
            initViews();
            requestGoodsPage();
        }
        return rootView;
    }

    @Override
    public void onFailure(String tag, String errorMsg, String errorCode) {
        // The callback doesn't know which gesture started the request, so both indicators are
        // stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 0) page--;
        // A fragment no longer attached has no context to show the toast with.
        if (getContext() != null) {
            ToastUtil.makeText(getContext(), errorMsg).show();
        }
    }

    @Override
    public void onSuccess(String tag, BaseResponseData result) {
        // Rows arrive as generic JSON. Turning them back into a string binds them to ShopListBean.
        List<ShopListBean> shopListBeans = JSON.parseArray(JSON.toJSONString(result.getRows()), ShopListBean.class);
        // The page is passed along so the adapter can tell a first page from a later one.
        adapter.updateList(shopListBeans, page);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
