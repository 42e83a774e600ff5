package com.privovia.supermall.bean;

import java.util.List;

/**
 * A team member and the people they invited (ContributeAdapter). expend is local state only: it
 * says whether the card shows its invite list.
 */
public class ContributeBean {

    private long beanId;
    private String aesId;
    private String avatar;
    private String nickName;
    private String searchId;
    /**
     * inviteAmount is kept apart from inviteList, and nothing here keeps the two in step.
     */
    private int inviteAmount;
    /**
     * This is null until it is set, so readers must allow for no list.
     */
    private List<InviteList> inviteList;
    /**
     * This defaults to false, so every card starts folded.
     */
    private boolean expend;

    public long getBeanId() {
        return beanId;
    }

    public String getAesId() {
        return aesId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getInviteAmount() {
        return inviteAmount;
    }

    public List<InviteList> getInviteList() {
        return inviteList;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setBeanId(long beanId) {
        this.beanId = beanId;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setInviteAmount(int inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

    public void setInviteList(List<InviteList> inviteList) {
        this.inviteList = inviteList;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    /**
     * One invited person; isGroup is the label shown as its state.
     */
    public static class InviteList {

        private long beanId;
        private String aesId;
        private String avatar;
        private String nickName;
        private String searchId;
        /**
         * This is a String, passed on as it comes, not a boolean.
         */
        private String isGroup;

        public long getBeanId() {
            return beanId;
        }

        public String getAesId() {
            return aesId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSearchId() {
            return searchId;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public void setBeanId(long beanId) {
            this.beanId = beanId;
        }

        public void setAesId(String aesId) {
            this.aesId = aesId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }
    }
}
