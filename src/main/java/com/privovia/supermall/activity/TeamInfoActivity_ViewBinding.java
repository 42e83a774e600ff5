/*
 * Binds the team info screen's layout views into TeamInfoActivity's fields and sends clicks on
 * five views to the activity's onClick, then undoes both in unbind. The constructor finds each
 * view by id under source with Butter Knife's Utils, which throws if a required id is missing or
 * the view has the wrong type. The five clickable views are also kept in fields here, because
 * unbind needs them to remove their listeners. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.privovia.supermall.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;
import com.privovia.supermall.view.SettingItem;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the binding as cleared.
   */
  public TeamInfoActivity target;

  /**
   * This and the next four view fields are kept only so unbind can remove the click listeners set
   * on them.
   */
  public View viewLayoutTeamAnnouncement;

  public View viewLayoutTeamAvater;

  public View viewTeamOp;

  public View viewTeamQrCode;

  public View viewLayoutTeamMember;

  @UiThread
  public TeamInfoActivity_ViewBinding(final TeamInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each lookup below reassigns it before its listener is
    // attached.
    View view;
    target.teamMember = Utils.findRequiredViewAsType(source, R.id.team_member, "field 'teamMember'", GridView.class);
    target.team_count = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'team_count'", TextView.class);
    target.team_icon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'team_icon'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", SettingItem.class);
    target.team_intro = Utils.findRequiredViewAsType(source, R.id.team_intro, "field 'team_intro'", SettingItem.class);
    target.team_manage = Utils.findRequiredViewAsType(source, R.id.team_manage, "field 'team_manage'", SettingItem.class);
    target.history_message = Utils.findRequiredViewAsType(source, R.id.history_message, "field 'history_message'", SettingItem.class);
    target.team_alias = Utils.findRequiredViewAsType(source, R.id.team_alias, "field 'team_alias'", SettingItem.class);
    target.team_announcement = Utils.findRequiredViewAsType(source, R.id.team_announcement, "field 'team_announcement'", TextView.class);
    target.team_id = Utils.findRequiredViewAsType(source, R.id.team_id, "field 'team_id'", SettingItem.class);
    target.clear_message = Utils.findRequiredViewAsType(source, R.id.clear_message, "field 'clear_message'", SettingItem.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", SettingItem.class);
    target.message_notify = Utils.findRequiredViewAsType(source, R.id.message_notify, "field 'message_notify'", Switch.class);
    target.set_top = Utils.findRequiredViewAsType(source, R.id.set_top, "field 'set_top'", Switch.class);
    target.team_member_op = Utils.findRequiredViewAsType(source, R.id.team_member_op, "field 'team_member_op'", LinearLayout.class);
    // layout_team_announcement is both a bound field and a click target, so it is found once as a
    // plain View and then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.layout_team_announcement, "field 'layout_team_announcement' and method 'onClick'");
    target.layout_team_announcement = Utils.castView(view, R.id.layout_team_announcement, "field 'layout_team_announcement'", LinearLayout.class);
    viewLayoutTeamAnnouncement = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar layout has no field in the activity; it is looked up only to attach the click
    // handler, so its error text names just the method.
    view = Utils.findRequiredView(source, R.id.layout_team_avater, "method 'onClick'");
    viewLayoutTeamAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_op, "method 'onClick'");
    viewTeamOp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_qr_code, "method 'onClick'");
    viewTeamQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_member, "method 'onClick'");
    viewLayoutTeamMember = view;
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
    TeamInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise set listeners on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails the check above.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views once the layout is
    // torn down.
    target.teamMember = null;
    target.team_count = null;
    target.team_icon = null;
    target.team_name = null;
    target.team_intro = null;
    target.team_manage = null;
    target.history_message = null;
    target.team_alias = null;
    target.team_announcement = null;
    target.team_id = null;
    target.clear_message = null;
    target.feedback = null;
    target.message_notify = null;
    target.set_top = null;
    target.team_member_op = null;
    target.layout_team_announcement = null;

    // Each anonymous listener holds target, so removing it keeps the views from pointing back at
    // the activity.
    viewLayoutTeamAnnouncement.setOnClickListener(null);
    viewLayoutTeamAnnouncement = null;
    viewLayoutTeamAvater.setOnClickListener(null);
    viewLayoutTeamAvater = null;
    viewTeamOp.setOnClickListener(null);
    viewTeamOp = null;
    viewTeamQrCode.setOnClickListener(null);
    viewTeamQrCode = null;
    viewLayoutTeamMember.setOnClickListener(null);
    viewLayoutTeamMember = null;
  }
}
