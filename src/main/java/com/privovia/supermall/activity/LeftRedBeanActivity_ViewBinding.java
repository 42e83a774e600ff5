package com.privovia.supermall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

/**
 * Wires LeftRedBeanActivity's views and its back click; unbind clears them again.
 */
public class LeftRedBeanActivity_ViewBinding implements Unbinder {
    public LeftRedBeanActivity target;

    public View clickView;

    @UiThread
    public LeftRedBeanActivity_ViewBinding(LeftRedBeanActivity target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        clickView = view;
        // DebouncingOnClickListener drops a repeat tap within the same frame, so a double tap does
        // not send two claim requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Calling unbind twice throws, since target is already null the second time.
     */
    @CallSuper
    @Override
    public void unbind() {
        LeftRedBeanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refresh = null;
        target.list = null;
        target.empty = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
