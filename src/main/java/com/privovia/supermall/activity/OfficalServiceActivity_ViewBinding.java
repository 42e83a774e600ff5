/*
 * Binds OfficalServiceActivity's list and refresh layout into its fields. It wires the two service
 * buttons to the activity's onClick through DebouncingOnClickListener and keeps each button so
 * unbind can detach it. unbind may run once; a second call throws IllegalStateException.
 */
package com.privovia.supermall.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privovia.supermall.R;

public class OfficalServiceActivity_ViewBinding implements Unbinder {
    public OfficalServiceActivity target;

    public View viewFirstService;
    public View viewSecondService;

    @UiThread
    public OfficalServiceActivity_ViewBinding(final OfficalServiceActivity target, View source) {
        this.target = target;

        View view;
        target.questionList = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'questionList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Both buttons share the activity's onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.first_service, "method 'onClick'");
        viewFirstService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.second_service, "method 'onClick'");
        viewSecondService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after target is nulled.
        OfficalServiceActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionList = null;
        target.refreshLayout = null;

        // Detaching the listeners releases their captured reference to the activity.
        viewFirstService.setOnClickListener(null);
        viewFirstService = null;
        viewSecondService.setOnClickListener(null);
        viewSecondService = null;


    }
}
