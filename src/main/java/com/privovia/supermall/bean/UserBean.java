/*
 * Holds a user's ids, display name, avatar and current team as mutable fields with plain getters
 * and setters. Unlike the team beans it does not implement Serializable, and every field is a
 * reference type, so any unset value reads as null.
 */
package com.privovia.supermall.bean;

public class UserBean {

    private String aesId;
    private String avatar;
    private Long beanId;
    private String nickName;
    private Long teamId;
    private String teamType;

    public String getAesId() {
        return aesId;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getBeanId() {
        return beanId;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(Long beanId) {
        this.beanId = beanId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }
}
