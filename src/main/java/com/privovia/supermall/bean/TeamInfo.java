/*
 * Holds one team's settings, counters and member list as a serializable value object, with a
 * nested MemberListDTO type for each member entry. Every field is a boxed type or a reference, so
 * any value never set reads as null. Each getter hands back the stored field unchanged, except
 * getApplyCount, which turns a missing count into 0. Setters store what they receive with no
 * checks, and the member list is shared by reference between the caller and this object.
 */
package com.privovia.supermall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable. Its scalar field types (String, Integer, Double, Boolean, Long) are
 * serializable, and so is the nested member type, so any new field should also use a serializable
 * type.
 */
public class TeamInfo implements Serializable {

    private String alias;
    private String announcement;
    /**
     * This is the only field whose getter substitutes a default: a value never set, or set to
     * null, reads back as 0.
     */
    private Integer applyCount;
    /**
     * Unlike applyCount, count and memberLimit stay null when unset, so unboxing their getters
     * into an int throws NullPointerException.
     */
    private Integer count;
    private Double fee;
    private Boolean feeSwitch;
    private Boolean friendSwitch;
    private String icon;
    private String identity;
    private String intro;
    private Boolean inviteSwitch;
    private Integer memberLimit;
    /**
     * Holds whatever list the setter received, possibly null. The getter returns that same list,
     * so edits made through either reference change this object.
     */
    private List<MemberListDTO> memberList;
    private Boolean mute;
    private Boolean muteSwitch;
    private String muteTime;
    private String name;
    private Integer remind;
    private Boolean showName;
    private Long teamId;
    private String teamStatus;
    private String teamType;
    private String vipExpireTime;
    private String vipLv;
    private Boolean vipSwitch;

    public String getAlias() {
        return alias;
    }

    public String getAnnouncement() {
        return announcement;
    }

    /**
     * Returns 0 in place of null. After setApplyCount(null), or with no call at all, the result is
     * 0; after setApplyCount(5) it is 5. Callers can therefore unbox it without a null check.
     */
    public Integer getApplyCount() {
        return applyCount!=null?applyCount:0;
    }

    public Integer getCount() {
        return count;
    }

    public Double getFee() {
        return fee;
    }

    public Boolean getFeeSwitch() {
        return feeSwitch;
    }

    public Boolean getFriendSwitch() {
        return friendSwitch;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIntro() {
        return intro;
    }

    public Boolean getInviteSwitch() {
        return inviteSwitch;
    }

    public Integer getMemberLimit() {
        return memberLimit;
    }

    public List<MemberListDTO> getMemberList() {
        return memberList;
    }

    public Boolean getMute() {
        return mute;
    }

    public Boolean getMuteSwitch() {
        return muteSwitch;
    }

    public String getMuteTime() {
        return muteTime;
    }

    public String getName() {
        return name;
    }

    public Integer getRemind() {
        return remind;
    }

    public Boolean getShowName() {
        return showName;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamStatus() {
        return teamStatus;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getVipLv() {
        return vipLv;
    }

    public Boolean getVipSwitch() {
        return vipSwitch;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setApplyCount(Integer applyCount) {
        this.applyCount = applyCount;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public void setFeeSwitch(Boolean feeSwitch) {
        this.feeSwitch = feeSwitch;
    }

    public void setFriendSwitch(Boolean friendSwitch) {
        this.friendSwitch = friendSwitch;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setInviteSwitch(Boolean inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public void setMemberLimit(Integer memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setMemberList(List<MemberListDTO> memberList) {
        this.memberList = memberList;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public void setMuteSwitch(Boolean muteSwitch) {
        this.muteSwitch = muteSwitch;
    }

    public void setMuteTime(String muteTime) {
        this.muteTime = muteTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public void setShowName(Boolean showName) {
        this.showName = showName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamStatus(String teamStatus) {
        this.teamStatus = teamStatus;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public void setVipSwitch(Boolean vipSwitch) {
        this.vipSwitch = vipSwitch;
    }

    /**
     * Entry type for memberList. It is static, so it holds no reference to an enclosing TeamInfo
     * and can be created and serialized on its own.
     */
    public static class MemberListDTO implements Serializable{
        /**
         * Prints only nickName and identity. aesId, avatar, beanId and vipLv are left out, so two
         * entries that differ only in those fields print the same.
         */
        @Override
        public String toString() {
            return "{" +
                    "nickName='" + nickName + '\'' +
                    ", identity='" + identity +
                    '}';
        }

        private String aesId;
        private String avatar;
        /**
         * A boxed Integer here, while TeamMemberBean keeps beanId as a primitive long and UserBean
         * as a Long. Moving a value between these types needs a widening step or a null check.
         */
        private Integer beanId;
        private String identity;
        private String nickName;
        private String vipLv;

        public String getAesId() {
            return aesId;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getBeanId() {
            return beanId;
        }

        public String getIdentity() {
            return identity;
        }

        public String getNickName() {
            return nickName;
        }

        public String getVipLv() {
            return vipLv;
        }

        public void setAesId(String aesId) {
            this.aesId = aesId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBeanId(Integer beanId) {
            this.beanId = beanId;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setVipLv(String vipLv) {
            this.vipLv = vipLv;
        }
    }
}
