/*
 * Carries one team member's profile, join details and mute state as a serializable value object,
 * exposed through plain getters and setters with no checks. Boxed and reference fields read as
 * null until set, while the primitive beanId reads as 0 and mute reads as false.
 */
package com.privovia.supermall.bean;

import java.io.Serializable;

public class TeamMemberBean implements Serializable {

    private Integer addType;
    private String aesId;
    private Integer age;
    private String avatar;
    /**
     * Boolean, not boolean, so both ban flags can be null. Using their getters directly in an if
     * condition then throws NullPointerException.
     */
    private Boolean banTypeOs;
    private Boolean banTypeRose;
    /**
     * A primitive long, so it can never be null. Passing a null Long to setBeanId throws
     * NullPointerException while unboxing.
     */
    private long beanId;
    private String city;
    private String createTime;
    private String identity;
    private String inviterName;
    private String leaveId;
    /**
     * Primitive, so an unset member reads as not muted. Its accessor is isMute, unlike the Boolean
     * getMute in TeamInfo, which can return null.
     */
    private boolean mute;
    /**
     * Stored as a String and kept apart from mute. Nothing in this type ties it to the mute flag
     * or parses it.
     */
    private String muteTime;
    private String nickName;
    private String sex;
    private String vipLv;

    public Integer getAddType() {
        return addType;
    }

    public String getAesId() {
        return aesId;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boolean getBanTypeOs() {
        return banTypeOs;
    }

    public Boolean getBanTypeRose() {
        return banTypeRose;
    }

    public long getBeanId() {
        return beanId;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIdentity() {
        return identity;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public String getMuteTime() {
        return muteTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getVipLv() {
        return vipLv;
    }

    public boolean isMute() {
        return mute;
    }

    public void setAddType(Integer addType) {
        this.addType = addType;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanTypeOs(Boolean banTypeOs) {
        this.banTypeOs = banTypeOs;
    }

    public void setBanTypeRose(Boolean banTypeRose) {
        this.banTypeRose = banTypeRose;
    }

    public void setBeanId(long beanId) {
        this.beanId = beanId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setMuteTime(String muteTime) {
        this.muteTime = muteTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }
}
