package com.privovia.supermall.bean;

/**
 * A team announcement from im/app/team/teamNoticeList (TeamAnnouncementAdapter). id is what the
 * delete, update and top calls take. Not the DB row app.store.TeamAnnouncement2.
 */
public class TeamAnnouncement {

    private String id;
    private String avatar;
    private String nickName;
    private String createTime;
    private String content;
    /**
     * Whether the announcement is set as top. It is false when the reply leaves it out.
     */
    private boolean topNotice;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    /**
     * A boolean getter named getTopNotice rather than isTopNotice; callers use this name.
     */
    public boolean getTopNotice() {
        return topNotice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopNotice(boolean topNotice) {
        this.topNotice = topNotice;
    }
}
