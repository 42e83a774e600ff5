package com.privovia.supermall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.R;

/**
 * Binds SendGroupRedBeanActivity's views by id and routes three clicks to its onClick, which tells
 * them apart by the view's id; unbind undoes both.
 */
public class SendGroupRedBeanActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so that a second unbind call throws.
     */
    public SendGroupRedBeanActivity target;

    /**
     * These view references are kept only so unbind can detach their click listeners.
     */
    public View viewLayoutChoose;
    public View viewBtnSendRedPacket;
    public View viewIvBack;

    @UiThread
    public SendGroupRedBeanActivity_ViewBinding(final SendGroupRedBeanActivity target, View source) {
        this.target = target;

        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.selected_icon = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selected_icon'", ImageView.class);
        target.selected_name = Utils.findRequiredViewAsType(source, R.id.selected_name, "field 'selected_name'", TextView.class);
        // layout_choose is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.layout_choose, "field 'layout_choose' and method 'onClick'");
        target.layout_choose = Utils.castView(view, R.id.layout_choose, "field 'layout_choose'", LinearLayout.class);
        viewLayoutChoose = view;
        // The listener captures the final target, so the activity stays reachable through this
        // view until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rose_count = Utils.findRequiredViewAsType(source, R.id.rose_count, "field 'rose_count'", LinearLayout.class);
        target.default_layout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'default_layout'", LinearLayout.class);
        target.red_bean_count = Utils.findRequiredViewAsType(source, R.id.red_bean_count, "field 'red_bean_count'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        target.input_sweet_buts_count = Utils.findRequiredViewAsType(source, R.id.input_sweet_buts_count, "field 'input_sweet_buts_count'", EditText.class);
        target.show_input_sweet_buts_count = Utils.findRequiredViewAsType(source, R.id.show_input_sweet_buts_count, "field 'show_input_sweet_buts_count'", TextView.class);
        target.random_red_bean = Utils.findRequiredViewAsType(source, R.id.random_red_bean, "field 'random_red_bean'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_red_packet, "method 'onClick'");
        viewBtnSendRedPacket = view;
        // The debounce also stops a fast double tap from creating two red beans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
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
        // The field is cleared before any view, so a repeated unbind stops at the check and
        // changes nothing.
        SendGroupRedBeanActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, using any of these fields from the activity gives a NullPointerException.
        target.container = null;
        target.tabLayout = null;
        target.selected_icon = null;
        target.selected_name = null;
        target.layout_choose = null;
        target.rose_count = null;
        target.default_layout = null;
        target.red_bean_count = null;
        target.remark = null;
        target.input_sweet_buts_count = null;
        target.show_input_sweet_buts_count = null;
        target.random_red_bean = null;

        // Listeners are detached as well as references dropped, since each anonymous listener
        // holds the activity.
        viewLayoutChoose.setOnClickListener(null);
        viewLayoutChoose = null;
        viewBtnSendRedPacket.setOnClickListener(null);
        viewBtnSendRedPacket = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
