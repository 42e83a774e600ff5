/*
 * Shows the orders for one status tab, or an empty view in their place. Only two status values
 * show data: for those, each onResume reloads the orders from DaoRepository into the list the
 * adapter was given and redraws it. Every other status shows the empty view at once. OrderAdapter
 * calls back through onCountChanged, which switches to the empty view when the count reaches zero.
 */
package com.privovia.supermall.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

import app.store.User;

public class OrderListFragment extends Fragment implements OrderAdapter.OnOrderCountChangeListener {

    private View rootView;
    /**
     * Read from the arguments in initViews, so it is set even when the system recreates the
     * fragment.
     */
    private String status;
    private RecyclerView recyclerView;
    private View emptyView;
    private OrderAdapter adapter;

    /**
     * Created once and handed to the adapter; updateList clears and refills it in place, so this
     * reference stays the one the adapter was given.
     */
    private List<User> orders = new ArrayList<>();

    public OrderListFragment() {
    }

    /**
     * The status is kept in the arguments too, so a fragment the system recreates through the
     * no-argument constructor shows the same tab.
     */
    public OrderListFragment(String status){
        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

    private void updateList() {
        // only the "all" and "awaiting payment" tabs show the stored orders
        if (!"全部".equals(status)&& !"待付款".equals(status)){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }


        // Runs synchronously on the main thread, since onResume is called there.
        List<User> list = DaoRepository.loadOrders();
        if (list == null || list.size()==0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            orders.clear();
            orders.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews(){
        // Requires arguments that hold a status, which the one-argument constructor sets.
        status = getArguments().getString("status");
        recyclerView = rootView.findViewById(R.id.orders);
        emptyView = rootView.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(getActivity(),orders);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once; a later onCreateView returns the same view, so
        // the adapter and listener are not set up again.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
    }

    @Override
    public void onCountChanged(int count) {
        // Only a count of zero changes the views; any other count leaves them as they are.
        if (count == 0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
