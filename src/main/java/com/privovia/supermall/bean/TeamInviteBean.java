package com.privovia.supermall.bean;

/**
 * A pending application to join a team, from im/app/team/applyTeamList. id is the application id
 * that im/app/team/applyMemberCheck takes as applyId.
 */
public class TeamInviteBean {

    /**
     * Kept as a long like NewFriend.id. Both are application ids that go back to the server as
     * applyId.
     */
    private long id;
    private String avatar;
    private String nickName;

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
