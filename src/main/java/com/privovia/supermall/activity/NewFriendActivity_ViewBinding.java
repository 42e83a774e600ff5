/*
 * Binds the three views NewFriendActivity uses into its fields and sets no listeners. unbind nulls
 * those fields and throws IllegalStateException on a second call, which it detects by target
 * already being null.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
    public NewFriendActivity target;

    /**
     * source must contain all three ids or the lookup throws, naming the field in the message.
     */
    @UiThread
    public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
        this.target = target;

        target.newFriends = Utils.findRequiredViewAsType(source, R.id.new_friends, "field 'newFriends'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newFriends = null;
        target.empty = null;
        target.refresh = null;


    }
}
