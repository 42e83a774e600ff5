/*
 * Feeds a RecyclerView with one header row followed by a grid of goods. The header at position 0
 * is rebuilt from three shared collections: banners, types and the module arrays keyed by name.
 * Each is replaced by its setter, which then rebinds only position 0. Goods live in shopList,
 * filled page by page through appendShopList, and a goods row at adapter position p shows shopList
 * entry p - 1. Header clicks either open list or detail screens directly or, for the four type
 * tabs, restyle the tabs and hand the chosen type id to the registered OnTypeClickListener.
 */
package com.privovia.supermall.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.activity.ShoppingDetailActivity;
import com.privovia.supermall.shop.activity.ShoppingListActivity;
import com.privovia.supermall.shop.bean.HomeBannerItem;
import com.privovia.supermall.shop.bean.ShopListBean;
import com.privovia.supermall.shop.bean.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.ImageLoader;

public class ShopListMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types from the server; only the first four fill the header tabs, and tab index i maps to
     * types.get(i).
     */
    public ArrayList<Type> types = new ArrayList<>();
    /**
     * Carousel entries shown in the banner; also searched by carousel type for the four category
     * 'more' buttons.
     */
    public ArrayList<HomeBannerItem> banners = new ArrayList<>();
    /**
     * Module arrays keyed by name; bindHeader reads only the keys activityModul, seckill, find,
     * ranking and firstRound.
     */
    public HashMap<String, JSONArray> modules = new HashMap<>();

    //region 购物列表
    public List<ShopListBean> shopList = new ArrayList<>();
    //endregion

    public Context context;
    /**
     * Tab text colours and the selected tab background are resolved once in the constructor, so
     * each tab click reuses them.
     */
    public int unselectedColor;
    public int selectedColor;
    public Drawable selectedBackground;
    /**
     * Used by bindHeader to inflate each product cell in the category rows.
     */
    public LayoutInflater inflater;
    // 定义回调接口
    public interface OnTypeClickListener {
        void onTypeClick(int typeId);
    }
    /**
     * Null until setListener is called; until then tab clicks only restyle the tabs.
     */
    public OnTypeClickListener listener;

    /**
     * The same context later loads images through Glide and starts the list and detail activities.
     */
    public ShopListMainAdapter(Context context) {
        this.context = context;
        unselectedColor = context.getResources().getColor(R.color.black_66);
        selectedColor = context.getResources().getColor(R.color.blue_3366FF);
        selectedBackground = context.getResources().getDrawable(R.drawable.give_like_select_bg);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so the count is 1 even with no goods, and goods positions
        // run from 1 to shopList.size().
        return shopList.size() + 1;
    }

    /**
     * position is a tab index from 0 to 3. A tab with no type loaded yet, or past the types the
     * server sent, sends nothing; nor is anything sent when no listener is set.
     */
    public final void notifyTypeSelected(int position) {
        if (position >= types.size()) return;
        // Sends the server's type id, not the tab index: with types A, B and C loaded, clicking
        // the third tab sends C's id.
        int typeId = types.get(position).getId();
        if (listener != null) listener.onTypeClick(typeId);
    }

    public void setListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public void setModules(HashMap<String, JSONArray> modules) {
        // Clears and copies entries rather than keeping the caller's map, so later puts or
        // removals on that map don't reach the header; only position 0 is rebound because goods
        // rows never read modules.
        this.modules.clear();
        this.modules.putAll(modules);
        notifyItemChanged(0);
    }

    public void setBanners(ArrayList<HomeBannerItem> banners) {
        // Same replace-then-rebind pattern as setModules; the banner carousel picks up the new
        // list on the next bindHeader.
        this.banners.clear();
        this.banners.addAll(banners);
        notifyItemChanged(0);
    }

    public void setTypes(ArrayList<Type> types) {
        // Rebinding the header refreshes tab names, but the highlighted tab stays as it was, since
        // bindHeader never touches tab backgrounds or colours.
        this.types.clear();
        this.types.addAll(types);
        notifyItemChanged(0);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; under any other manager the header and
        // goods rows follow that manager's own layout.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, position 0 takes both columns, then positions 1 and
                    // 2 share the next line, 3 and 4 the one after.
                    if (getItemViewType(position) == 0) {
                        // Header 跨整行
                        return gridLayoutManager.getSpanCount();
                    } else {
                        // GridView 部分每个占 1 列
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the binding; goods holders read shopList at position - 1 to
        // skip the header row.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader();
        }
        else if (holder instanceof ShopItemViewHolder) {
            ((ShopItemViewHolder) holder).bindItem(shopList.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 gets the header layout, any other the goods cell; views are inflated against
        // parent without attaching, so the RecyclerView supplies their layout params.
        if (viewType == 0) {
            View headerView = LayoutInflater.from(context)
                    .inflate(R.layout.header_shop_list_main, parent, false);
            return new HeaderViewHolder(headerView);
        }
        else {
            View shopItemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_shop_good_list, parent, false);
            return new ShopItemViewHolder(shopItemView);
        }
    }

    /**
     * pageNo 0 means a fresh load that replaces the list; any other page number appends after what
     * is already loaded.
     */
    public void appendShopList(List<ShopListBean> newList, int pageNo) {
        // Page 0 clears before the empty check, so a type with no goods empties the list. A null
        // or empty page then stops, after notifying the change.
        if (pageNo == 0) {
            // A fresh load drops earlier pages before anything is added.
            shopList.clear();
        }
        if (newList == null || newList.size() == 0) {
            // The whole list is redrawn rather than a range, because a page-0 clear can shrink it.
            notifyDataSetChanged();
            return;
        }
        shopList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; the span lookup and onCreateViewHolder both rely on these
        // two values.
        if (position == 0) return 0;    // Header
        else return 1;                  // 商品
    }

    /**
     * Holds the header's banner, four category boxes with their product rows, and four type tabs.
     * It reads the adapter's shared banners, modules and types each time bindHeader runs, and
     * serves as the click handler for the four tab views.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public XBanner banner;
        // 四个分类模块
        public LinearLayout
                categoryBox1,categoryBox2,categoryBox3,categoryBox4;
        public TextView
                categoryName1,categoryName2,
                categoryName3,categoryName4;
        public TextView
            tabTitle1,tabTitle2,tabTitle3,tabTitle4;
        public TextView
                typeName1,typeName2,typeName3,typeName4;
        public LinearLayout
            productRow1,productRow2,productRow3,productRow4;    // 四个分类模块中的商品行

        @Nullable
        public final HomeBannerItem findBannerItem(int type) {
            if (banners != null) {
                for (HomeBannerItem bannerItem : banners) {
                    if (bannerItem.getCarouselType() == type) {
                        return bannerItem;
                    }
                }
            }
            return null;
        }

        /**
         * Called by XBanner for each page; model is one entry of banners, so the cast holds as
         * long as setBannerData is given that list.
         */
        private void loadBannerImage(@NonNull XBanner banner, Object model, View view, int position) {
            HomeBannerItem bannerItem = (HomeBannerItem) model;

            // 使用 Glide 加载图片
            Glide.with(context)
                    .load(bannerItem.getXBannerUrl()) // 从对象中获取图片 URL
                    .into((ImageView) view); // 将图片加载到指定的 ImageView

            // 设置点击事件
            view.setOnClickListener(v -> {
                // 根据需求处理点击事件，例如打开一个新页面等
                if (bannerItem.getCarouselType() != 1) {
                    // A banner with carousel type 1 does nothing on click; any other type opens
                    // ShoppingListActivity with its type and image URL.
                    ShoppingListActivity.start(context,
                            bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                }
            });
        }

        /**
         * Rebuilds the header from the current banners, modules and types. A module missing from
         * the map leaves its box as last drawn, while a present one has its row emptied and
         * refilled.
         */
        public final void bindHeader() {
            //region 顶部轮播
            banner.loadImage((bannerView, model, view, position) ->
                    loadBannerImage(bannerView, model, view, position));
            // Setting data on every bind hands the carousel the current banners list.
            banner.setBannerData(R.layout.layout_xbanner, banners);
            //endregion

            //region 活动分类
            JSONArray activityModuls = modules.get("activityModul");
            // Only indices 0 to 3 have a label; extra entries are read but dropped, and with fewer
            // entries the remaining boxes keep their old names.
            if (activityModuls != null) {
                for (int i = 0; i < activityModuls.size(); i++) {
                    JSONObject json = activityModuls.getJSONObject(i);
                    // A missing cateName gives null, which the TextView shows as empty text.
                    String cateName = json.getString("cateName");
                    if (i == 0) {
                        categoryName1.setText(cateName);
                    }
                    else if (i == 1) {
                        categoryName2.setText(cateName);
                    }
                    else if (i == 2) {
                        categoryName3.setText(cateName);
                    }
                    else if (i == 3) {
                        categoryName4.setText(cateName);
                    }
                }
            }
            //endregion

            //region 秒杀专区
            JSONArray seckills = modules.get("seckill");
            if (seckills != null) {
                // Cleared first so rebinding the header doesn't stack a second copy of every cell.
                productRow1.removeAllViews();
                for (int i = 0; i < seckills.size(); i++) {
                    JSONObject json = seckills.getJSONObject(i);
                    String picUrl = json.getString("image");
                    Float price = json.getFloat("price");

                    // Inflated against the row without attaching, so the cell gets LinearLayout
                    // params, which the cast below needs.
                    View view = inflater.inflate(R.layout.item_category, productRow1, false);
                    ImageView good_image = view.findViewById(R.id.good_image);
                    TextView good_price = view.findViewById(R.id.good_price);

                    Glide.with(context).load(picUrl).into(good_image);
                    ImageLoader.setPrice(good_price, price);

                    // Only the first cell gets a 10 dp right margin: with two goods the gap sits
                    // between them and none follows the second.
                    if (i == 0) {
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.rightMargin = ImageLoader.dp2px(context, 10.0F);
                        view.setLayoutParams(lp);
                    }
                    // getIntValue yields 0 when productId is absent; the value is captured per
                    // cell, so each listener opens its own product.
                    int productId = json.getIntValue("productId");
                    view.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           ShoppingDetailActivity.start(context, productId);
                       }
                    });
                    productRow1.addView(view);
                }
            }
            //endregion

            //region 发现更多
            JSONArray findMores = modules.get("find");
            // Same build as the seckill row, filling the second box from the find module.
            if (findMores != null) {
                productRow2.removeAllViews();
                for (int i = 0; i < findMores.size(); i++) {
                    JSONObject json = findMores.getJSONObject(i);
                    String picUrl = json.getString("image");
                    Float price = json.getFloat("price");

                    View view = inflater.inflate(R.layout.item_category, productRow2, false);
                    ImageView good_image = view.findViewById(R.id.good_image);
                    TextView good_price = view.findViewById(R.id.good_price);

                    Glide.with(context).load(picUrl).into(good_image);
                    ImageLoader.setPrice(good_price, price);

                    if (i == 0) {
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.rightMargin = ImageLoader.dp2px(context, 10.0F);
                        view.setLayoutParams(lp);
                    }
                    int productId = json.getIntValue("productId");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShoppingDetailActivity.start(context, productId);
                        }
                    });
                    productRow2.addView(view);
                }
            }
            //endregion

            //region 排行榜
            JSONArray rankings = modules.get("ranking");
            // Same build again, filling the third box from the ranking module.
            if (rankings != null) {
                productRow3.removeAllViews();
                for (int i = 0; i < rankings.size(); i++) {
                    JSONObject json = rankings.getJSONObject(i);
                    String picUrl = json.getString("image");
                    Float price = json.getFloat("price");

                    View view = inflater.inflate(R.layout.item_category, productRow3, false);
                    ImageView good_image = view.findViewById(R.id.good_image);
                    TextView good_price = view.findViewById(R.id.good_price);

                    Glide.with(context).load(picUrl).into(good_image);
                    ImageLoader.setPrice(good_price, price);

                    if (i == 0) {
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.rightMargin = ImageLoader.dp2px(context, 10.0F);
                        view.setLayoutParams(lp);
                    }
                    int productId = json.getIntValue("productId");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShoppingDetailActivity.start(context, productId);
                        }
                    });
                    productRow3.addView(view);
                }
            }
            //endregion

            //region 首轮
            JSONArray firstRounds = modules.get("firstRound");
            // Same build once more, filling the fourth box from the firstRound module.
            if (firstRounds != null) {
                productRow4.removeAllViews();
                for (int j = 0; j < firstRounds.size(); j++) {
                    JSONObject json = firstRounds.getJSONObject(j);
                    String picUrl = json.getString("image");
                    Float price = json.getFloat("price");

                    View view = inflater.inflate(R.layout.item_category, productRow4, false);
                    ImageView good_image = view.findViewById(R.id.good_image);
                    TextView good_price = view.findViewById(R.id.good_price);

                    Glide.with(context).load(picUrl).into(good_image);
                    ImageLoader.setPrice(good_price, price);

                    if (j == 0) {
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.rightMargin = ImageLoader.dp2px(context, 10.0F);
                        view.setLayoutParams(lp);
                    }
                    int productId = json.getIntValue("productId");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShoppingDetailActivity.start(context, productId);
                        }
                    });
                    productRow4.addView(view);
                }
            }
            //endregion

            //region 分类tab
            for (int i = 0; i < types.size(); i++) {
                Type type = types.get(i);
                if (i == 0) {
                    typeName1.setText(type.getName());
                    tabTitle1.setText("精选好物");
                }
                else if (i == 1) {
                    typeName2.setText(type.getName());
                    tabTitle2.setText("品牌闪购");
                }
                else if (i == 2) {
                    typeName3.setText(type.getName());
                    tabTitle3.setText("低价好物");
                }
                else if (i == 3) {
                    typeName4.setText(type.getName());
                    tabTitle4.setText("最新出炉");
                }
            }
            //endregion
        }

        /**
         * Looks up every view once; each category box must provide the title, subTitle, arrow4,
         * productRow and category_more children, since all four share these ids.
         */
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // 顶部 Banner 轮播
            banner = itemView.findViewById(R.id.banner);

            //region 分类模块
            categoryBox1 = itemView.findViewById(R.id.categoryBox1);
            categoryBox2 = itemView.findViewById(R.id.categoryBox2);
            categoryBox3 = itemView.findViewById(R.id.categoryBox3);
            categoryBox4 = itemView.findViewById(R.id.categoryBox4);

            // Backgrounds, arrows and subtitle colours are set here once per holder because they
            // never change with data.
            categoryBox1.setBackground(context.getDrawable(R.drawable.category_color1));
            categoryBox2.setBackground(context.getDrawable(R.drawable.category_color2));
            categoryBox3.setBackground(context.getDrawable(R.drawable.category_color3));
            categoryBox4.setBackground(context.getDrawable(R.drawable.category_color4));

            categoryName1 = categoryBox1.findViewById(R.id.title);
            categoryName2 = categoryBox2.findViewById(R.id.title);
            categoryName3 = categoryBox3.findViewById(R.id.title);
            categoryName4 = categoryBox4.findViewById(R.id.title);

            categoryBox1.findViewById(R.id.arrow4).setBackground(
                    context.getDrawable(R.drawable.arrow_color1));
            categoryBox2.findViewById(R.id.arrow4).setBackground(
                    context.getDrawable(R.drawable.arrow_color2));
            categoryBox3.findViewById(R.id.arrow4).setBackground(
                    context.getDrawable(R.drawable.arrow_color3));
            categoryBox4.findViewById(R.id.arrow4).setBackground(
                    context.getDrawable(R.drawable.arrow_color4));

            TextView categorySubtitle1 = categoryBox1.findViewById(R.id.subTitle);
            TextView categorySubtitle2 = categoryBox2.findViewById(R.id.subTitle);
            TextView categorySubtitle3 = categoryBox3.findViewById(R.id.subTitle);
            TextView categorySubtitle4 = categoryBox4.findViewById(R.id.subTitle);
            categorySubtitle1.setTextColor(Color.parseColor("#FD8D8D"));
            categorySubtitle2.setTextColor(Color.parseColor("#FFDE88"));
            categorySubtitle3.setTextColor(Color.parseColor("#FD8686"));
            categorySubtitle4.setTextColor(Color.parseColor("#79E1A5"));

            // The holder itself handles these four clicks; onClick maps them to tab indices 0 to
            // 3.
            itemView.findViewById(R.id.categoryTitle1).setOnClickListener(this);
            itemView.findViewById(R.id.categoryTitle2).setOnClickListener(this);
            itemView.findViewById(R.id.categoryTitle3).setOnClickListener(this);
            itemView.findViewById(R.id.categoryTitle4).setOnClickListener(this);
            //endregion

            //region tab标签
            tabTitle1 = itemView.findViewById(R.id.type_title_1);
            tabTitle2 = itemView.findViewById(R.id.type_title_2);
            tabTitle3 = itemView.findViewById(R.id.type_title_3);
            tabTitle4 = itemView.findViewById(R.id.type_title_4);

            typeName1 = itemView.findViewById(R.id.type_name_1);
            typeName2 = itemView.findViewById(R.id.type_name_2);
            typeName3 = itemView.findViewById(R.id.type_name_3);
            typeName4 = itemView.findViewById(R.id.type_name_4);
            //endregion

            //region 四个商品区
            productRow1 = categoryBox1.findViewById(R.id.productRow);
            productRow2 = categoryBox2.findViewById(R.id.productRow);
            productRow3 = categoryBox3.findViewById(R.id.productRow);
            productRow4 = categoryBox4.findViewById(R.id.productRow);
            //endregion

            //region 进入对应轮播类型的商品列表
            categoryBox1.findViewById(R.id.category_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONArray activityModuls = modules.get("activityModul");
                    if (activityModuls != null) {
                        HomeBannerItem bannerItem = findBannerItem(2);
                        if (bannerItem != null) {
                            ShoppingListActivity.start(context,
                                    bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                        }
                    }
                }
            });
            categoryBox2.findViewById(R.id.category_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONArray activityModuls = modules.get("activityModul");
                    if (activityModuls != null) {
                        HomeBannerItem bannerItem = findBannerItem(3);
                        if (bannerItem != null) {
                            ShoppingListActivity.start(context,
                                    bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                        }
                    }
                }
            });
            categoryBox3.findViewById(R.id.category_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONArray activityModuls = modules.get("activityModul");
                    if (activityModuls != null) {
                        HomeBannerItem bannerItem = findBannerItem(4);
                        if (bannerItem != null) {
                            ShoppingListActivity.start(context,
                                    bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                        }
                    }
                }
            });
            categoryBox4.findViewById(R.id.category_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONArray activityModuls = modules.get("activityModul");
                    if (activityModuls != null) {
                        HomeBannerItem bannerItem = findBannerItem(5);
                        if (bannerItem != null) {
                            ShoppingListActivity.start(context,
                                    bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                        }
                    }
                }
            });
            //endregion
        }

        @Override
        public void onClick(View view) {
            // Highlights the clicked tab with the selected background and colour and resets the
            // other three, then reports the tab index; the styling happens even when no type
            // exists for that tab.
            int id = view.getId();
            switch (id) {
                case R.id.categoryTitle1:
                    tabTitle1.setBackground(selectedBackground);
                    tabTitle2.setBackground(null);
                    tabTitle3.setBackground(null);
                    tabTitle4.setBackground(null);
                    tabTitle1.setTextColor(selectedColor);
                    tabTitle2.setTextColor(unselectedColor);
                    tabTitle3.setTextColor(unselectedColor);
                    tabTitle4.setTextColor(unselectedColor);
                    notifyTypeSelected(0);
                    break;
                case R.id.categoryTitle2:
                    tabTitle2.setBackground(selectedBackground);
                    tabTitle1.setBackground(null);
                    tabTitle3.setBackground(null);
                    tabTitle4.setBackground(null);
                    tabTitle1.setTextColor(unselectedColor);
                    tabTitle2.setTextColor(selectedColor);
                    tabTitle3.setTextColor(unselectedColor);
                    tabTitle4.setTextColor(unselectedColor);
                    notifyTypeSelected(1);
                    break;
                case R.id.categoryTitle3:
                    tabTitle3.setBackground(selectedBackground);
                    tabTitle2.setBackground(null);
                    tabTitle1.setBackground(null);
                    tabTitle4.setBackground(null);
                    tabTitle1.setTextColor(unselectedColor);
                    tabTitle2.setTextColor(unselectedColor);
                    tabTitle3.setTextColor(selectedColor);
                    tabTitle4.setTextColor(unselectedColor);
                    notifyTypeSelected(2);
                    break;
                case R.id.categoryTitle4:
                    tabTitle4.setBackground(selectedBackground);
                    tabTitle2.setBackground(null);
                    tabTitle3.setBackground(null);
                    tabTitle1.setBackground(null);
                    tabTitle1.setTextColor(unselectedColor);
                    tabTitle2.setTextColor(unselectedColor);
                    tabTitle3.setTextColor(unselectedColor);
                    tabTitle4.setTextColor(selectedColor);
                    notifyTypeSelected(3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One goods cell; views are found once in the constructor and filled per row by bindItem.
     */
    public class ShopItemViewHolder extends RecyclerView.ViewHolder {
        public TextView storeName;
        public ImageView image;
        public TextView price;
        public TextView originalPrice;

        public final void bindItem(ShopListBean itemData) {
            // 折扣(重新定价)
            if (itemData.getPrice() == itemData.getOtPrice()) {
                originalPrice.setVisibility(View.GONE);
            }
            else {
                originalPrice.setVisibility(View.VISIBLE);
                ImageLoader.setPrice(originalPrice, itemData.getOtPrice());
            }
            ImageLoader.setPrice(price, itemData.getPrice());
            // 图片
            Glide.with(context).load(itemData.getImage()).into(image);
            // 店铺名称
            storeName.setText(itemData.getStoreName());
        }

        public ShopItemViewHolder(@NonNull View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.storeName);
            image = itemView.findViewById(R.id.image);
            price = itemView.findViewById(R.id.price);
            originalPrice = itemView.findViewById(R.id.originalPrice);
            // Strikes through the original price once per holder, so bindItem need only set its
            // text.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            /**
             * 商品详情跳转
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's adapter position minus 1 gives the shopList index; it is read
                    // at click time, so it still matches after the list changes.
                    ShoppingDetailActivity.start(
                            context, shopList.get(getAdapterPosition() - 1).getId());
                }
            });
            // The image has its own listener doing the same, so a tap on the picture also opens
            // the detail page.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingDetailActivity.start(
                            context, shopList.get(getAdapterPosition() - 1).getId());
                }
            });
        }
    }
}
