package com.privovia.supermall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

/**
 * Binds the three LocalContactsActivity views; there is no click wiring, so unbind only nulls
 * fields.
 */
public class LocalContactsActivity_ViewBinding implements Unbinder {
    public LocalContactsActivity target;

    @UiThread
    public LocalContactsActivity_ViewBinding(LocalContactsActivity target, View source) {
        this.target = target;

        target.contactList = Utils.findRequiredViewAsType(source, R.id.contactList, "field 'contactList'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    /**
     * A second call throws because target has already been cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        LocalContactsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contactList = null;
        target.empty = null;
        target.refresh = null;
    }
}
