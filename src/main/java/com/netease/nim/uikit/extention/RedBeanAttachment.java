package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息; 也是剩余红包列表的 fastjson 实体
 */
public class RedBeanAttachment extends CustomAttachment {

    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_BEAN_ID = "beanId";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_PACKET_TYPE = "packetType";
    private static final String KEY_EXCLUSIVE = "exclusive";
    private static final String KEY_EXCLUSIVE_NAME = "exclusiveName";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_TEAM_MSG = "teamMsg";

    private String orderId; // 红包单号
    private String beanId; // 发红包的人
    private String remark; // 祝福语
    private int packetType; // 1 普通, 2 拼手气, 3 专属
    private String exclusive; // 专属红包的领取人
    private String exclusiveName;
    private String amount;
    private String createTime;
    private String teamMsg;

    /**
     * fastjson needs this no-argument constructor to build list entries, and it also fixes the
     * RedBean type.
     */
    public RedBeanAttachment() {
        super(CustomAttachmentType.RedBean);
    }

    @Override
    protected void parseData(JSONObject data) {
        orderId = data.getString(KEY_ORDER_ID);
        beanId = data.getString(KEY_BEAN_ID);
        remark = data.getString(KEY_REMARK);
        // getIntValue gives 0 for a missing key, which is outside the 1 to 3 range noted on
        // packetType.
        packetType = data.getIntValue(KEY_PACKET_TYPE);
        exclusive = data.getString(KEY_EXCLUSIVE);
        exclusiveName = data.getString(KEY_EXCLUSIVE_NAME);
        // Amount and createTime stay strings exactly as sent; no number or date parsing happens
        // here.
        amount = data.getString(KEY_AMOUNT);
        createTime = data.getString(KEY_CREATE_TIME);
        teamMsg = data.getString(KEY_TEAM_MSG);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // These keys must stay the same as in parseData. When the class is filled as a fastjson
        // entity, the field names and setters are matched to the JSON keys instead, so both must
        // keep the same spelling.
        data.put(KEY_ORDER_ID, orderId);
        data.put(KEY_BEAN_ID, beanId);
        data.put(KEY_REMARK, remark);
        data.put(KEY_PACKET_TYPE, packetType);
        data.put(KEY_EXCLUSIVE, exclusive);
        data.put(KEY_EXCLUSIVE_NAME, exclusiveName);
        data.put(KEY_AMOUNT, amount);
        data.put(KEY_CREATE_TIME, createTime);
        data.put(KEY_TEAM_MSG, teamMsg);
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The setters let fastjson fill this class from the remaining-list JSON. Renaming one breaks
     * that mapping.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public String getExclusiveName() {
        return exclusiveName;
    }

    public void setExclusiveName(String exclusiveName) {
        this.exclusiveName = exclusiveName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTeamMsg() {
        return teamMsg;
    }

    public void setTeamMsg(String teamMsg) {
        this.teamMsg = teamMsg;
    }
}
