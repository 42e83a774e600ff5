/*
 * Shows a user's orders as six swipeable tabs, one OrderListFragment per entry in titles, opened
 * at the tab the caller chose. start puts the tab index into the launch intent. onCreate calls
 * initView, which reads that index and titles the bar with the matching label. It then builds the
 * fragments and a pager adapter over them, selects the indexed page and binds the tab strip to the
 * pager.
 */
package com.privovia.supermall.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.shop.fragment.OrderListFragment;
import com.privovia.supermall.view.TitleBar;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {
    public TitleBar titleBar;
    public XTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The position in this array is both the tab position and the index callers pass to start; for
     * example, index 2 opens the third tab and puts its label on the title bar.
     */
    public String[] titles = new String[] {"全部", "待付款", "待发货", "待收货", "待评价", "售后"};
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, OrderListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public final void initView() {
        int index = getIntent().getIntExtra("index", 0);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(titles[index]);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        for (String title : titles) {
            // Each fragment gets its tab title, so the fragments list and titles array have the
            // same length, which getCount and getPageTitle rely on.
            fragments.add(new OrderListFragment(title));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.setCurrentItem(index);
        // Binding after the adapter is set lets the tab strip take its labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_list;
    }
}
