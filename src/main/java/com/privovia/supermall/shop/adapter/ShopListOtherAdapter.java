/*
 * Shows a paged list of goods, each row with a name, an image, a current price and, when it
 * differs, a struck-through original price. Callers feed pages through updateList, which replaces
 * the rows for page 0 and appends them for later pages. shopList is the shared state that
 * getItemCount, binding and the click handlers all read. A tap on a row or on its image opens
 * ShoppingDetailActivity with that row's goods id.
 */
package com.privovia.supermall.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.activity.ShoppingDetailActivity;
import com.privovia.supermall.shop.bean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

public class ShopListOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and as the launch context for the detail screen.
     */
    private Context context;

    /**
     * Owned by this adapter and changed only in updateList; it starts empty, so getItemCount is 0
     * before the first page arrives.
     */
    private List<ShopListBean> shopList = new ArrayList<>();

    public ShopListOtherAdapter(Context context){
        this.context  = context;
    }

    public void updateList(List<ShopListBean> shopListBeanList ,int page) {
        // the first page replaces the list (an empty one too), later pages are appended
        if (page == 0){
            shopList.clear();
        }
        // A null list is accepted: the rows stay cleared or as they were, and notifyDataSetChanged
        // still redraws.
        if (shopListBeanList != null && shopListBeanList.size() != 0) {
            shopList.addAll(shopListBeanList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ShopListOtherViewHolder) holder).bindBean(shopList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // the RecyclerView without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_other, parent, false);
        return new ShopListOtherViewHolder(view);
    }


    /**
     * Inner rather than static, so the click handlers can read the adapter's shopList and context.
     */
    public class ShopListOtherViewHolder extends RecyclerView.ViewHolder {

        private TextView storeNameView,priceView,oldPriceView;
        private ImageView imageView;

        public ShopListOtherViewHolder(@NonNull View itemView) {
            super(itemView);

            storeNameView = itemView.findViewById(R.id.shop_name);
            imageView = itemView.findViewById(R.id.shop_img);
            priceView = itemView.findViewById(R.id.current_price);
            oldPriceView = itemView.findViewById(R.id.origin_price);
            // The strike-through is set once per holder because every row draws the old price that
            // way; bindBean only toggles its visibility.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so the id matches the
                    // row even after the list has changed; a row not laid out again since the
                    // change has no position and the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ShoppingDetailActivity.start(context, shopList.get(getAdapterPosition()).getId());
                }
            });
            // The image gets its own listener with the same action, so a tap on it also opens the
            // detail screen.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ShoppingDetailActivity.start(context, shopList.get(getAdapterPosition()).getId());
                }
            });
        }

        /**
         * Example: price 19.9 with otPrice 29.9 shows both prices, with 29.9 crossed out; a bean
         * with neither field set has 0 and 0, so only the current price shows.
         */
        private void bindBean(ShopListBean shopListBean) {
            // the original price is only shown when it differs from the current price
            if (shopListBean.getPrice() == shopListBean.getOtPrice()){
                oldPriceView.setVisibility(View.GONE);
            } else {
                oldPriceView.setVisibility(View.VISIBLE);
                ImageLoader.setPrice(oldPriceView, shopListBean.getOtPrice());
            }

            ImageLoader.setPrice(priceView, shopListBean.getPrice());
            // Glide ties the load to context and replaces any request a recycled holder still had
            // running into imageView.
            Glide.with(context).load(shopListBean.getImage()).into(imageView);

            storeNameView.setText(shopListBean.getStoreName());
        }
    }

}
