/*
 * Connects MyWalletActivity to its layout. The constructor looks up two required views and stores
 * them in the activity's fields. It then finds twelve clickable views and gives each a
 * DebouncingOnClickListener that forwards to the activity's onClick. Each clickable view is kept
 * in its own field so unbind can detach its listener later. unbind reverses all of this and may
 * run only once: a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null in unbind, which is how a second unbind call is
     * detected.
     */
    public MyWalletActivity target;

    /**
     * Each clickable view is held only so unbind can remove its click listener.
     */
    public View viewBack;
    public View viewTakeIn;
    public View viewTakeOut;
    public View viewRealName;
    public View viewBankCard;
    public View viewAliBind;
    public View viewRedBeanDetail;
    public View viewCertificate;
    public View viewPayPassword;
    public View viewChangePassword;
    public View viewBindPhone;
    public View viewMore;

    /**
     * Must run on the UI thread, with source being an inflated root that contains every id looked
     * up here. The string arguments name the field or method in the exception thrown when a
     * required view is absent.
     */
    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; the per-view field keeps the reference after this
        // variable moves on.
        View view;
        target.current_bean_count = Utils.findRequiredViewAsType(source, R.id.current_bean_count, "field 'current_bean_count'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener drops taps that arrive too soon after an accepted one, so a
        // quick double tap does not run onClick twice. Every listener below passes the view
        // unchanged to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_in, "method 'onClick'");
        viewTakeIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_out, "method 'onClick'");
        viewTakeOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name, "method 'onClick'");
        viewRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_card, "method 'onClick'");
        viewBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ali_bind, "method 'onClick'");
        viewAliBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_bean_detail, "method 'onClick'");
        viewRedBeanDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.certificate, "method 'onClick'");
        viewCertificate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_password, "method 'onClick'");
        viewPayPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password, "method 'onClick'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_phone, "method 'onClick'");
        viewBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
        viewMore = view;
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
        // Copies target to a local before nulling the field, so the activity's fields can still be
        // cleared below.
        MyWalletActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it holding on to views after unbinding.
        target.current_bean_count = null;
        target.refreshLayout = null;

        // Removing the listeners drops the anonymous listeners that capture target, so the views
        // no longer reference the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTakeIn.setOnClickListener(null);
        viewTakeIn = null;
        viewTakeOut.setOnClickListener(null);
        viewTakeOut = null;
        viewRealName.setOnClickListener(null);
        viewRealName = null;
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
        viewAliBind.setOnClickListener(null);
        viewAliBind = null;
        viewRedBeanDetail.setOnClickListener(null);
        viewRedBeanDetail = null;
        viewCertificate.setOnClickListener(null);
        viewCertificate = null;
        viewPayPassword.setOnClickListener(null);
        viewPayPassword = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewBindPhone.setOnClickListener(null);
        viewBindPhone = null;
        viewMore.setOnClickListener(null);
        viewMore = null;


    }
}
