package com.privovia.supermall.bean;

/**
 * A friend request from im/app/applyFriendList. id is the request id that im/app/disposeApply
 * takes as applyId; status is 0 while pending, 1 once accepted and 2 once refused.
 */
public class NewFriend {

    /**
     * Kept as a long, the same type as TeamInviteBean.id, so the request id can go back as applyId
     * without narrowing.
     */
    private long id;
    private String avatar;
    private String nickName;
    private int status;

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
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

    public void setStatus(int status) {
        this.status = status;
    }
}
