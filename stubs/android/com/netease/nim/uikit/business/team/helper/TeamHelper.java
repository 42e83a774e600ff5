package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

/** STAND-IN for NetEase NIM UIKit's TeamHelper: the contact-selector options for inviting friends into a team. */
public class TeamHelper {
    /**
     * Friends, several at once; those already in (memberAccounts) are shown but can't be picked; at most
     * teamCapacity in all. Picking nobody is an answer: the caller says what it needs (ChatFragment's create).
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "邀请成员";
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = true;
        option.allowSelectEmpty = true;
        if (memberAccounts != null) {
            option.itemDisableFilter = new ArrayList<>(memberAccounts);
            option.maxSelectNum = Math.max(0, teamCapacity - memberAccounts.size());
        } else {
            option.maxSelectNum = teamCapacity;
        }
        return option;
    }
}
