/*
 * Shows one product's detail page: an image carousel with a page counter, prices, sales count,
 * store name, specs and an HTML description, plus buttons for chat, the main screen and the cart.
 * start passes the product id. onCreate makes the status bar transparent, then initView wires the
 * views and pager and requests the product detail. onSuccess parses the response into a
 * ShopDetailBean kept in detail, and showDetail fills the views and creates the CartHelper.
 * cartHelper stays null until the first successful load, so the cart, buy and add buttons do
 * nothing before then.
 */
package com.privovia.supermall.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.MainActivity;
import com.privovia.supermall.activity.WatchPicActivity;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.bean.ShopDetailBean;

import chat.session.SessionHelper;

import java.util.ArrayList;

import toast.ToastUtil;

import cart.CartHelper;

import util.ImageLoader;

public class ShoppingDetailActivity extends BaseActivity implements HttpInterface, View.OnClickListener{
    public View backButton;
    public ViewPager viewPager;
    public TextView pageIndicator;
    public WebView webView;
    public TextView specsView;
    public TextView priceView;
    public TextView oldPriceView;
    public TextView salesView;
    public TextView storeNameView;
    public View cartButton;
    /**
     * Taken from the productId extra, defaulting to 0 when absent.
     */
    public int productId;
    public ShopDetailBean detail;
    /**
     * Shared by the carousel adapter, the page counter and the full-screen viewer; showDetail
     * refills it in place, so the adapter keeps reading the same list object.
     */
    public ArrayList<String> images = new ArrayList<>();
    public PagerAdapter pagerAdapter;
    public CartHelper cartHelper;
    public static void start(Context context, int productId) {
        Intent intent = new Intent();
        intent.putExtra("productId", productId);
        intent.setClass(context, ShoppingDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopping_detail;
    }

    /**
     * On Lollipop and newer, the layout is drawn under a transparent status bar; on KitKat only
     * the translucent status flag is set; older versions are left unchanged.
     */
    public final void setTransparentStatusBar(Activity activity){
        int Version = Build.VERSION.SDK_INT;
        if( Version >= Build.VERSION_CODES.KITKAT){
            if(Version >= Build.VERSION_CODES.LOLLIPOP){
                Window window = activity.getWindow();
                // These flags let content extend under the status bar while keeping the layout
                // stable when system bars show or hide.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    public final void showDetail(ShopDetailBean detail) {
        if (detail == null) return;
        // Clearing before adding means a second response replaces the images rather than appending
        // to them.
        images.clear();
        images.addAll(detail.getSliderImageArray());
        // The adapter's getCount reads images.size(), so it must be notified after the list
        // changes.
        pagerAdapter.notifyDataSetChanged();
        // The counter resets to the first page; for example, five images show 1/5.
        pageIndicator.setText("1/" + images.size());
        ImageLoader.setPrice(priceView, detail.getPrice());
        // The original price is only shown when it differs from the current one
        if (detail.getPrice() != detail.getOtPrice()) {
            ImageLoader.setPrice(oldPriceView, detail.getOtPrice());
        }
        salesView.setText("已售" + detail.getSales() + "件");
        storeNameView.setText(detail.getStoreName());
        specsView.setText(detail.getSpecs());
        // A null base URL loads the description string as inline HTML.
        webView.loadDataWithBaseURL(null, detail.getDescriptionImage(), "text/html", "utf-8", null);
        // A new CartHelper is built for each loaded detail, so the cart popup uses the latest
        // response.
        cartHelper = new CartHelper(this, detail);
    }

    /**
     * add2chart and buy both open the same cart popup anchored at the cart button, and both are
     * ignored until the detail has loaded.
     */
    public void add2chart(View view) {
        if (cartHelper != null) {
            cartHelper.showAt(cartButton);
        }
    }

    public void buy(View view) {
        if (cartHelper != null) {
            cartHelper.showAt(cartButton);
        }
    }

    public void comment(View view) {
        ToastUtil.info(this, "暂无评论").show();
    }

    public final void initView() {
        webView = findViewById(R.id.webView);
        // JavaScript is enabled for the HTML description; the wide viewport with overview mode
        // fits the page to the screen width, and zoom is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        findViewById(R.id.chatView).setOnClickListener(this);
        findViewById(R.id.toMainView).setOnClickListener(this);
        cartButton = findViewById(R.id.cartView);
        cartButton.setOnClickListener(this);
        specsView = findViewById(R.id.specsView);
        storeNameView = findViewById(R.id.storeNameView);
        priceView = findViewById(R.id.priceView);
        oldPriceView = findViewById(R.id.oldPriceView);
        // The strike-through flag draws the original price crossed out.
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        salesView = findViewById(R.id.salesView);
        viewPager = findViewById(R.id.bannerPager);
        pageIndicator = findViewById(R.id.pageIndicator);
        pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // ViewPager hands back the view that instantiateItem returned, so it can be
                // removed directly; isViewFromObject relies on the same identity.
                container.removeView((View) object);
            }
            @Override
            public int getCount() {
                return images.size();
            }
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page inflates a fresh banner view and loads its image with Glide; tapping
                // the image opens the full image viewer at that position with the whole images
                // list.
                View view = LayoutInflater.from(ShoppingDetailActivity.this).inflate(R.layout.item_banner, container, false);
                ImageView imageView = view.findViewById(R.id.imageView);
                Glide.with(ShoppingDetailActivity.this).load(images.get(position)).into(imageView);
                container.addView(view);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WatchPicActivity.start(ShoppingDetailActivity.this, images, position);
                    }
                });
                return view;
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the counter adds one; for example, position 2 of 5
                // images shows 3/5.
                pageIndicator.setText((position + 1) + "/" + images.size());
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Read after the adapter is set and just before the detail request, whose result arrives
        // in onSuccess or onFailure.
        productId = getIntent().getIntExtra("productId", 0);
        HttpClient.getProductDetail(productId, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.chatView:
                // Opens a one-to-one chat session with the account returned by
                // OfficeServiceUtil.getRealService1.
                SessionHelper.startBasicP2pChat(this, OfficeServiceUtil.getRealService1());
                break;
            case R.id.toMainView:
                MainActivity.startAtPosition(this);
                break;
            case R.id.cartView:
                if (cartHelper != null) {
                    // Same guard as add2chart: there is no cart popup until the detail has loaded.
                    cartHelper.showAt(cartButton);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar(this);
        initView();
    }

    @Override
    public void onFailure(String url, String errorMsg, String errorCode) {
        ToastUtil.error(this, errorMsg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Re-serializes the response data so it can be parsed into the typed bean; showDetail
        // ignores a null result.
        detail = JSON.parseObject(JSON.toJSONString(data.getData()), ShopDetailBean.class);
        showDetail(detail);
    }
}
