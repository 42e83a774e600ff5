/*
 * Connects PrivacySettingActivity to its layout. The constructor finds each required view by id,
 * stores the three switches in the activity's fields, and forwards clicks on the blacklist row to
 * the activity's onClick through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    public PrivacySettingActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    public View blackListView;

    @UiThread
    public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the view is absent, naming the field in the error.
        target.disableContact = Utils.findRequiredViewAsType(source, R.id.disable_contact, "field 'disableContact'", Switch.class);
        target.addFriendCheck = Utils.findRequiredViewAsType(source, R.id.friend_check, "field 'addFriendCheck'", Switch.class);
        target.teamInvitedConfirm = Utils.findRequiredViewAsType(source, R.id.team_verify, "field 'teamInvitedConfirm'", Switch.class);
        view = Utils.findRequiredView(source, R.id.black_list, "method 'onClick'");
        blackListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.disableContact = null;
        target.addFriendCheck = null;
        target.teamInvitedConfirm = null;

        blackListView.setOnClickListener(null);
        blackListView = null;
    }
}
