/*
 * STAND-IN for XBanner (com.stx.xhb.xbanner, not served): an image carousel, on androidx ViewPager.
 * Each page is the given layout, inflated per entry and handed to the loader with its entry. It does
 * not auto-play; the user swipes.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends ViewPager {
    /** Fills one page: model is the entry at position, view the inflated page layout. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private XBannerAdapter loader;

    public XBanner(@NonNull Context context) {
        super(context);
    }

    public XBanner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
    }

    /** Shows one page per entry, each inflated from layoutResId; the entries are copied. */
    public void setBannerData(@LayoutRes final int layoutResId, @NonNull List<? extends BaseBannerInfo> models) {
        final List<BaseBannerInfo> entries = new ArrayList<>(models);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
                container.addView(page);
                if (loader != null) {
                    loader.loadBanner(XBanner.this, entries.get(position), page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
                return view == page;
            }
        });
    }
}
