package com.privovia.supermall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.privovia.supermall.view.bottom.BottomNavagationView;

/**
 * Binds MainActivity's bottom bar and pager; unbind clears them and throws if already cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.mBottomBar, "field 'mBottomBar'", BottomNavagationView.class);
        target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mMainViewPager, "field 'mMainViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBottomBar = null;
        target.mMainViewPager = null;
    }
}
