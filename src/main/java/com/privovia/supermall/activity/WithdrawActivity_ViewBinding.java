package com.privovia.supermall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

/**
 * This binds WithdrawActivity's views and click handlers by id. A missing view, or one of the
 * wrong type, throws at bind time with the quoted field or method name.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so that a second unbind call throws.
     */
    public WithdrawActivity target;

    /**
     * These view references are kept only so unbind can detach their click listeners.
     */
    public View viewMore;
    public View viewGetall;
    public View viewLayoutAli;
    public View viewLayoutSelectCard;
    public View viewBindCard;
    public View viewAllDetail;

    /**
     * Run it on the UI thread once the activity's layout is set, or the lookups find nothing.
     */
    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.withdraw_count = Utils.findRequiredViewAsType(source, R.id.withdraw_count, "field 'withdraw_count'", EditText.class);
        target.select_card = Utils.findRequiredViewAsType(source, R.id.select_card, "field 'select_card'", TextView.class);
        target.card_selected = Utils.findRequiredViewAsType(source, R.id.card_selected, "field 'card_selected'", ImageView.class);
        target.ali_selected = Utils.findRequiredViewAsType(source, R.id.ali_selected, "field 'ali_selected'", ImageView.class);
        target.get_default_card = Utils.findRequiredViewAsType(source, R.id.get_default_card, "field 'get_default_card'", ProgressBar.class);
        // Debounced listeners drop a tap that comes in the same frame as an earlier accepted one,
        // so a double tap runs onClick once.
        view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
        viewMore = view;
        // All buttons share one handler, and it switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.getall, "method 'onClick'");
        viewGetall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ali, "method 'onClick'");
        viewLayoutAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_card, "method 'onClick'");
        viewLayoutSelectCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_card, "method 'onClick'");
        viewBindCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_detail, "method 'onClick'");
        viewAllDetail = view;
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
        WithdrawActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call fails even if this one throws
        // partway.
        this.target = null;

        target.amount = null;
        target.withdraw_count = null;
        target.select_card = null;
        target.card_selected = null;
        target.ali_selected = null;
        target.get_default_card = null;

        // Removing each listener drops its hold on the activity, in case a view outlives it.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewGetall.setOnClickListener(null);
        viewGetall = null;
        viewLayoutAli.setOnClickListener(null);
        viewLayoutAli = null;
        viewLayoutSelectCard.setOnClickListener(null);
        viewLayoutSelectCard = null;
        viewBindCard.setOnClickListener(null);
        viewBindCard = null;
        viewAllDetail.setOnClickListener(null);
        viewAllDetail = null;
    }
}
