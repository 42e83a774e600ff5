/*
 * Runs the first shopping tab: a two-column grid whose adapter shows the banners, categories and
 * activity modules that ShoppingFragment feeds in, followed by goods fetched from the server in
 * pages of ten. Each goods request sends typeId, the chosen categoryId and the page counter.
 * Refresh, load more, category taps and the reply handlers all share page, which is why each path
 * sets it or rolls it back. The first goods request is made by updateCategories, once the
 * categories arrive.
 */
package com.privovia.supermall.shop.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.adapter.ShopListMainAdapter;
import com.privovia.supermall.shop.bean.HomeBannerItem;
import com.privovia.supermall.shop.bean.ShopListBean;
import com.privovia.supermall.shop.bean.Type;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import toast.ToastUtil;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ShoppingListMainFragment extends Fragment implements HttpInterface, ShopListMainAdapter.OnTypeClickListener {


    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Zero-based page of the latest goods request; onSuccess passes it to appendShopList along
     * with the rows.
     */
    private int page = 0;
    private int typeId;
    /**
     * Category of the current goods list; refresh and load more reuse it.
     */
    private int categoryId;
    private ShopListMainAdapter adapter;

    public ShoppingListMainFragment() {
    }

    /**
     * Needs typeId, the id of the first shopping type, for every goods request; it is kept in the
     * arguments, so a fragment the system rebuilds has it too.
     */
    public ShoppingListMainFragment(int typeId){
        this.typeId = typeId;
        Bundle arguments = new Bundle();
        arguments.putInt("typeId", typeId);
        setArguments(arguments);
    }


    public void updateBanners(ArrayList<HomeBannerItem> itemList) {
        Log.d("ShoppingListFragment", "ShoppingListMainFragment setProductType: "+itemList.size());
        adapter.setBanners(itemList);
    }

    public void updateCategories(ArrayList<Type> categoryList) {
        Log.d("ShoppingListFragment", "ShoppingListMainFragment setProductType: "+categoryList.size());
        adapter.setTypes(categoryList);
        // Precondition: categoryList holds at least one entry, and the first one becomes the
        // starting category.
        this.categoryId = categoryList.get(0).getId();
        requestGoodsPage(this.categoryId);
    }

    public void updateActivityData(HashMap<String, JSONArray> jsonArrayHashMap) {
        Log.d("ShoppingListFragment", "ShoppingListMainFragment setProductType: "+jsonArrayHashMap.size());
        adapter.setModules(jsonArrayHashMap);
    }

    @Override
    public void onTypeClick(int id) {
        page = 0;
        categoryId = id;
        requestGoodsPage(id);
    }

    private void requestGoodsPage(int categoryId) {
        // Example: typeId 3, categoryId 12 and page 2 send ("3", 12, 2, 10); typeId goes out as a
        // string.
        HttpClient.getShoppingGoodList(typeId+"",categoryId,page,10,this);
    }

    private void initViews() {
        // Read back from the arguments, so a rebuilt fragment uses the same typeId.
        typeId = getArguments().getInt("typeId");
        recyclerView = rootView.findViewById(R.id.shopRV);
        refreshLayout = rootView.findViewById(R.id.refresh);


        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShopListMainAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 0 for the current category.
                page = 0;
                requestGoodsPage(categoryId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // page is raised before the reply comes; onFailure rolls it back.
               page +=1;
               requestGoodsPage(categoryId);
            }
        });

        adapter.setListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_shopping_list_main, container, false);
        }
        initViews();
        return rootView;
    }

    @Override
    public void onFailure(String tag, String errorMsg, String errorCode) {

        // Both are ended, since either a refresh or a load more may be waiting on this reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: a failed load of page 2 sets page back to 1, so the next load more asks for
        // page 2 again; a failed page 0 stays at 0.
        if (page > 0) page--;
        if (getContext() != null) {
            ToastUtil.makeText(getContext(),errorMsg).show();
        }
    }

    @Override
    public void onSuccess(String tag, BaseResponseData result) {
        switch (tag) {
            case "shopping/api/goods/goodsList":
                // The rows are serialized again and parsed into ShopListBean objects, with JSON
                // keys matched to the bean's setters.
                List<ShopListBean>shopListBeanList = JSON.parseArray(JSON.toJSONString(result.getRows()),ShopListBean.class);
                // The current page goes along with the rows so the adapter can place them.
                adapter.appendShopList(shopListBeanList,page);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                break;
        }
    }
}
