package com.privovia.supermall.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovia.supermall.R;
import com.privovia.supermall.view.SettingItem;

/**
 * Binds the views of a TeamManageActivity onto its fields and sends its eleven @OnClick views to
 * its onClick. The rows it wires by hand in initView are only bound here. unbind undoes every
 * assignment made here.
 */
public class TeamManageActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. unbind reads this first so that a second call throws instead of
   * clearing again.
   */
  public TeamManageActivity target;

  /**
   * These hold the click targets so that unbind can detach their listeners.
   */
  public View viewTeamManagerList;

  public View viewTeamManagerList2;

  public View viewDisableRedBean;

  public View viewTeamDismiss;

  public View viewGroupAssistant;

  public View viewTeamRule;

  public View viewAddManager;

  public View viewGroupGiftReceiveFrequency;

  public View viewDisableSendMsg;

  public View viewTeamInviteCheck;

  public View viewLeftRedBean;

  @UiThread
  public TeamManageActivity_ViewBinding(final TeamManageActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn. Only the per-view fields below keep a reference for
    // unbind.
    View view;
    target.team_invite = Utils.findRequiredViewAsType(source, R.id.team_invite, "field 'team_invite'", Switch.class);
    target.team_add_friend = Utils.findRequiredViewAsType(source, R.id.team_add_friend, "field 'team_add_friend'", Switch.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", Switch.class);
    target.show_red_bean_count = Utils.findRequiredViewAsType(source, R.id.show_red_bean_count, "field 'show_red_bean_count'", Switch.class);
    target.all_prohibit_red_bean = Utils.findRequiredViewAsType(source, R.id.all_prohibit_red_bean, "field 'all_prohibit_red_bean'", Switch.class);
    target.team_manager_container = Utils.findRequiredViewAsType(source, R.id.team_manager_container, "field 'team_manager_container'", GridView.class);
    target.team_mute_switch = Utils.findRequiredViewAsType(source, R.id.team_mute_switch, "field 'team_mute_switch'", Switch.class);
    target.team_assistant = Utils.findRequiredViewAsType(source, R.id.team_assistant, "field 'team_assistant'", Switch.class);
    target.team_contribute = Utils.findRequiredViewAsType(source, R.id.team_contribute, "field 'team_contribute'", SettingItem.class);
    target.delay_time = Utils.findRequiredViewAsType(source, R.id.delay_time, "field 'delay_time'", SettingItem.class);
    target.delay_count = Utils.findRequiredViewAsType(source, R.id.delay_count, "field 'delay_count'", SettingItem.class);
    target.red_bean_delay_switch = Utils.findRequiredViewAsType(source, R.id.red_bean_delay_switch, "field 'red_bean_delay_switch'", Switch.class);
    target.red_bean_left_container = Utils.findRequiredViewAsType(source, R.id.red_bean_left_container, "field 'red_bean_left_container'", LinearLayout.class);
    target.red_bean_delay_list = Utils.findRequiredViewAsType(source, R.id.red_bean_delay_list, "field 'red_bean_delay_list'", SettingItem.class);
    target.group_gift_receive_frequency_switch = Utils.findRequiredViewAsType(source, R.id.group_gift_receive_frequency_switch, "field 'group_gift_receive_frequency_switch'", Switch.class);
    target.teamTransfer = Utils.findRequiredViewAsType(source, R.id.team_transfer, "field 'teamTransfer'", SettingItem.class);
    target.team_leaver_list = Utils.findRequiredViewAsType(source, R.id.team_leaver_list, "field 'team_leaver_list'", SettingItem.class);
    // Click-only: no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.team_manager_list, "method 'onClick'");
    viewTeamManagerList = view;
    // ButterKnife's debouncing listener drops a click that follows another from any such listener
    // before the next frame. A double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven views route to this one onClick, which must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_manager_list2, "method 'onClick'");
    viewTeamManagerList2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound both as a field and as a click target. castView applies the same type check as
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.disable_red_bean, "field 'disable_red_bean' and method 'onClick'");
    target.disable_red_bean = Utils.castView(view, R.id.disable_red_bean, "field 'disable_red_bean'", SettingItem.class);
    viewDisableRedBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_dismiss, "field 'team_dismiss' and method 'onClick'");
    target.team_dismiss = Utils.castView(view, R.id.team_dismiss, "field 'team_dismiss'", SettingItem.class);
    viewTeamDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_assistant, "field 'group_assistant' and method 'onClick'");
    target.group_assistant = Utils.castView(view, R.id.group_assistant, "field 'group_assistant'", RelativeLayout.class);
    viewGroupAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_rule, "method 'onClick'");
    viewTeamRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_manager, "field 'add_manager' and method 'onClick'");
    target.add_manager = Utils.castView(view, R.id.add_manager, "field 'add_manager'", SettingItem.class);
    viewAddManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_gift_receive_frequency, "field 'group_gift_receive_frequency' and method 'onClick'");
    target.group_gift_receive_frequency = Utils.castView(view, R.id.group_gift_receive_frequency, "field 'group_gift_receive_frequency'", SettingItem.class);
    viewGroupGiftReceiveFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_send_msg, "method 'onClick'");
    viewDisableSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_invite_check, "method 'onClick'");
    viewTeamInviteCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_red_bean, "method 'onClick'");
    viewLeftRedBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a failure in the steps below still leaves later calls
    // throwing.
    this.target = null;

    // After unbind every field assigned in the constructor is null. Activity code that runs
    // afterwards must expect that.
    target.team_invite = null;
    target.team_add_friend = null;
    target.scan = null;
    target.show_red_bean_count = null;
    target.all_prohibit_red_bean = null;
    target.team_manager_container = null;
    target.team_mute_switch = null;
    target.team_assistant = null;
    target.group_assistant = null;
    target.team_contribute = null;
    target.team_dismiss = null;
    target.disable_red_bean = null;
    target.delay_time = null;
    target.delay_count = null;
    target.red_bean_delay_switch = null;
    target.red_bean_left_container = null;
    target.red_bean_delay_list = null;
    target.group_gift_receive_frequency = null;
    target.group_gift_receive_frequency_switch = null;
    target.add_manager = null;
    target.teamTransfer = null;
    target.team_leaver_list = null;

    // The anonymous listeners capture target, so the views would keep the activity reachable until
    // these are detached.
    viewTeamManagerList.setOnClickListener(null);
    viewTeamManagerList = null;
    viewTeamManagerList2.setOnClickListener(null);
    viewTeamManagerList2 = null;
    viewDisableRedBean.setOnClickListener(null);
    viewDisableRedBean = null;
    viewTeamDismiss.setOnClickListener(null);
    viewTeamDismiss = null;
    viewGroupAssistant.setOnClickListener(null);
    viewGroupAssistant = null;
    viewTeamRule.setOnClickListener(null);
    viewTeamRule = null;
    viewAddManager.setOnClickListener(null);
    viewAddManager = null;
    viewGroupGiftReceiveFrequency.setOnClickListener(null);
    viewGroupGiftReceiveFrequency = null;
    viewDisableSendMsg.setOnClickListener(null);
    viewDisableSendMsg = null;
    viewTeamInviteCheck.setOnClickListener(null);
    viewTeamInviteCheck = null;
    viewLeftRedBean.setOnClickListener(null);
    viewLeftRedBean = null;
  }
}
