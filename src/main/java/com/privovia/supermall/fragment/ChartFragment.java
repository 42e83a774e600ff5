/*
 * Shows the shopping-cart rows stored through DaoRepository in a RecyclerView and keeps the total
 * price and action label in step with the adapter's selection. It also switches between a checkout
 * mode and a delete mode. onCreateView inflates, binds and runs initView once, caching the view.
 * initView registers with EventBus, onDestroy unregisters, and chartChange reloads the rows on a
 * change message. For checkout, the selected rows become ShopDetailBean objects for
 * OrderConfirmActivity.
 */
package com.privovia.supermall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calc.PriceCalculator;

import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.activity.OrderConfirmActivity;
import com.privovia.supermall.shop.adapter.ChartAdapter;
import com.privovia.supermall.shop.bean.ShopDetailBean;

import alert.MessageDialog;

import app.store.Chart;

import event.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.ImageLoader;

public class ChartFragment extends Fragment implements ChartAdapter.OnSelectionChangedListener {
    @BindView(R.id.chartRV)
    public RecyclerView chartRV;
    @BindView(R.id.chart_op)
    public TextView chart_op;
    @BindView(R.id.total_price)
    public TextView total_price;
    @BindView(R.id.manage_chart)
    public TextView manage_chart;
    @BindView(R.id.selected_all)
    public CheckBox selected_all;
    @BindView(R.id.empty)
    public ImageView empty;
    @BindView(R.id.total_price_layout)
    public LinearLayout total_price_layout;
    /**
     * The cached layout. While it is non-null, onCreateView returns it without inflating, binding
     * or calling initView again.
     */
    public View rootView;
    public ChartAdapter adapter;
    /**
     * False means checkout mode: the price row is shown and chart_op checks out. True means delete
     * mode: the price row is hidden and chart_op deletes. onSelectionChanged updates the price and
     * label only while this is false.
     */
    public boolean editMode;

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    /**
     * Receives the currently selected rows. In checkout mode it sums price times selected count
     * through PriceCalculator.multiply. For example, rows at 12.5 × 2 and 3 × 1 give a total of
     * 28.0 and the label 去结算(2). In delete mode only the select-all box is updated.
     */
    @Override
    public void onSelectionChanged(ArrayList<Chart> items) {
        if (!editMode) {
            double total = 0;
            for (Chart item : items) {
                total += PriceCalculator.multiply(item.getGoodPrice(), item.getSelectCount());
            }
            ImageLoader.setPrice(total_price, total);
            chart_op.setText("去结算" + "(" + items.size() + ")");
        }

        // The box follows the selection: checked only when every stored row is selected. Its
        // listener acts only on a tap, so these changes do not select or clear rows.
        if (items.size() == 0 || items.size() < DaoRepository.countCharts()) {
            // 如果 selected_all 勾选了，就设置不勾
            selected_all.setChecked(false);
        } else if (items.size() == DaoRepository.countCharts()) {
            // Reached only when the selection size equals the stored row count. If the selection
            // were larger, neither branch would run and the box would keep its state.
            selected_all.setChecked(true);
        }
    }

    /**
     * On the MESSAGE_CHART_CHANGE message it reloads the whole list from the database and ignores
     * any other EventBus message. The empty image is shown when no rows remain.
     */
    @Subscribe
    public void chartChange(EventMessage message) {
        if (message.getMessage().equals("MESSAGE_CHART_CHANGE")) {
            List<Chart> charts = DaoRepository.loadCharts();
            adapter.setItems(charts);

            if (charts.size() == 0) empty.setVisibility(View.VISIBLE);
            else empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters the subscription made in initView, so the bus stops holding and delivering to
     * this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // This runs only once per rootView, so the subscription lives as long as the cached view,
        // until onDestroy.
        EventBus.getDefault().register(this);
        chartRV.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChartAdapter(getContext(), this);
        chartRV.setAdapter(adapter);
        List<Chart> charts = DaoRepository.loadCharts();
        adapter.setItems(charts);
        if (charts.size() == 0) empty.setVisibility(View.VISIBLE);
        else empty.setVisibility(View.GONE);

        // Shows 0 until the first selection callback arrives.
        ImageLoader.setPrice(total_price, 0d);
        selected_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (buttonView.isPressed()) adapter.selectAll(isChecked);
            }
        });
    }

    /**
     * Copies each selected row into a new ShopDetailBean, in the same order. The names do not line
     * up: goodName goes to storeInfo, goodRemark to specs and goodSpec to unitName. An empty
     * selection gives an empty list.
     */
    private ArrayList<ShopDetailBean> toShopDetails(ArrayList<Chart> selectedItems) {
        ArrayList<ShopDetailBean> shopDetailBeans = new ArrayList<>();
        for (Chart item : selectedItems) {
            ShopDetailBean shopDetailBean = new ShopDetailBean();
            shopDetailBean.setSelectedCount(item.getSelectCount());
            shopDetailBean.setImage(item.getGoodCover());
            shopDetailBean.setStoreInfo(item.getGoodName());
            shopDetailBean.setSpecs(item.getGoodRemark());
            shopDetailBean.setPrice(item.getGoodPrice());
            shopDetailBean.setId(item.getGoodId());
            shopDetailBean.setUnitName(item.getGoodSpec());
            shopDetailBeans.add(shopDetailBean);
        }
        return shopDetailBeans;
    }

    @OnClick({R.id.manage_chart, R.id.chart_op})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_chart:
                // Ignored while the cart is empty, so delete mode cannot be entered with no rows.
                if (adapter.getItemCount()==0) return;
                if (!editMode) {
                    manage_chart.setText("退出管理");
                    editMode = true;
                    chart_op.setText("删除");
                    total_price_layout.setVisibility(View.INVISIBLE);
                } else {
                    manage_chart.setText("管理");
                    // editMode must be false before the onSelectionChanged call below. Otherwise
                    // that call would skip the total and leave the label at 删除.
                    editMode = false;
                    total_price_layout.setVisibility(View.VISIBLE);
                    onSelectionChanged(adapter.getSelectedItems());
                }
                break;
            case R.id.chart_op:
                // Does nothing when no row is selected, in either mode, so neither an empty delete
                // dialog nor an empty checkout is opened.
                if (adapter.getSelectedItems().size()==0) return;
                if (editMode) {
                    // 删除
                    new MessageDialog(getContext(), 3).setTitleText("提示")
                            .setContentText(" 确定删除这些宝贝吗? ")
                            .setConfirmText("确定").setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog messageDialog) {
                                    // Deletes the selected rows before reloading from the database.
                                    DaoRepository.deleteCharts(adapter.getSelectedItems());
                                    List<Chart> charts = DaoRepository.loadCharts();
                                    adapter.setItems(charts);
                                    if (charts.size() == 0) empty.setVisibility(View.VISIBLE);
                                    else empty.setVisibility(View.GONE);
                                    manage_chart.setText("管理");
                                    // Follows the same order as leaving delete mode by hand.
                                    // editMode is cleared first so the following
                                    // onSelectionChanged refreshes the total and checkout label
                                    // for the reloaded rows.
                                    editMode = false;
                                    total_price_layout.setVisibility(View.VISIBLE);
                                    onSelectionChanged(adapter.getSelectedItems());
                                    messageDialog.dismiss();
                                }
                            }).show();

                } else {
                    // 去结算
                    ArrayList<Chart> charts = adapter.getSelectedItems();
                    OrderConfirmActivity.start(getContext(), toShopDetails(charts));
                }
                break;
        }
    }

    /**
     * Binds before initView because initView uses the bound fields. Later calls return the same
     * cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chart, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }
}
