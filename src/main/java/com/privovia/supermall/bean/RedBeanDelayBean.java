package com.privovia.supermall.bean;

/**
 * A red-bean packet held back by the team's delay rule (RedBeanDelayItemAdapter): who sent it,
 * who it is for, when and how much. amount is a String because it goes straight into setText.
 */
public class RedBeanDelayBean {

    /**
     * A String id, unlike the long ids of NewFriend and TeamInviteBean.
     */
    private String id;
    /**
     * The send* fields describe the sender. beanId, avatar and nickName describe the recipient.
     */
    private long sendBeanId;
    private String sendAvatar;
    private String sendNickName;
    private long beanId;
    private String avatar;
    private String nickName;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String createTime;
    private String amount;

    public String getId() {
        return id;
    }

    public long getSendBeanId() {
        return sendBeanId;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public long getBeanId() {
        return beanId;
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

    public String getAmount() {
        return amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSendBeanId(long sendBeanId) {
        this.sendBeanId = sendBeanId;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public void setBeanId(long beanId) {
        this.beanId = beanId;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
