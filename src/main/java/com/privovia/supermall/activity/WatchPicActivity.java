package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures it is given one page each, opening on the one at "position".
 */
public class WatchPicActivity extends BaseActivity {
    public ViewPager viewPager;
    public ArrayList<String> pics;

    public static void start(Context context, List<String> pics, int position) {
        Intent intent = new Intent(context, WatchPicActivity.class);
        // The extra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra("pics", new ArrayList<>(pics));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_watch_pic;
    }

    public final void initView() {
        pics = getIntent().getStringArrayListExtra("pics");
        // A missing extra becomes an empty list, so the pager shows no pages and getCount never
        // reads null.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own root view, which instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(WatchPicActivity.this).inflate(R.layout.item_watch_pic, container, false);
                ImageView imageView = view.findViewById(R.id.imageView);
                // The load is tied to this activity, so Glide drops it when the activity goes.
                Glide.with(WatchPicActivity.this).load(pics.get(position)).into(imageView);
                // The page must be added to the container here; destroyItem removes the same view.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This must follow setAdapter. ViewPager does not keep a current item while it has no
        // adapter.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
