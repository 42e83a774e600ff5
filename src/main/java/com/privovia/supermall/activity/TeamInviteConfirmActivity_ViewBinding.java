/*
 * Binds the invite list and its empty-state text from the layout into TeamInviteConfirmActivity
 * and clears them on unbind. findRequiredViewAsType throws if either id is missing or has another
 * type.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class TeamInviteConfirmActivity_ViewBinding implements Unbinder {
  public TeamInviteConfirmActivity target;

  @UiThread
  public TeamInviteConfirmActivity_ViewBinding(TeamInviteConfirmActivity target, View source) {
    this.target = target;

    target.inviteList = Utils.findRequiredViewAsType(source, R.id.inviteList, "field 'inviteList'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInviteConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check instead of running again.
    this.target = null;

    target.inviteList = null;
    target.empty = null;
  }
}
