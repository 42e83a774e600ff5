package com.privovia.supermall.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.supermall.R;
import com.privovia.supermall.shop.activity.ShoppingDetailActivity;
import com.privovia.supermall.shop.bean.ShopListBean2;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * A home-page module's goods (ShoppingListActivity): the module's banner image on top, then one
 * row per product; a tap opens the product.
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String path;
    /**
     * Holds goods only. Adapter position 0 is the header, so goods sit at position - 1.
     */
    public final List<ShopListBean2> items = new ArrayList<>();

    public ShopListAdapter(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * Page 0 replaces the rows, later pages are appended.
     */
    public void refreshItems(List<ShopListBean2> beans, int page) {
        if (page == 0) {
            items.clear();
        }
        if (beans != null) {
            items.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header at position 0 and 1 is every goods row; onCreateViewHolder branches on
        // the same numbers.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the banner: 0 goods give a
        // count of 1.
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_list_header, parent, false));
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The header's root view itself is cast to ImageView, so item_shop_list_header must
            // keep an ImageView as its root.
            ImageLoader.loadImage(context, path, (ImageView) holder.itemView, R.drawable.views_placeholder_banner);
        } else {
            ((GoodsViewHolder) holder).bind(items.get(position - 1));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Not static, because it reads the adapter's context and items.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameText, priceText, salesText;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.shop_list_image);
            nameText = itemView.findViewById(R.id.shop_list_name);
            priceText = itemView.findViewById(R.id.shop_list_price);
            salesText = itemView.findViewById(R.id.shop_list_sales);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header is offset the same way as in onBindViewHolder: adapter position 3
                    // opens items[2].
                    ShoppingDetailActivity.start(context, items.get(getBindingAdapterPosition() - 1).getProductId());
                }
            });
        }

        public void bind(ShopListBean2 bean) {
            ImageLoader.loadImage(context, bean.getImage(), imageView, R.drawable.views_placeholder_shop_image);
            nameText.setText(bean.getStoreName());
            ImageLoader.setPrice(priceText, bean.getPrice());
            salesText.setText("已售 " + bean.getSales());
        }
    }
}
