package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

/** STAND-IN (NIM SDK): the attachment of a shared location: where, and its address. */
public class LocationAttachment implements MsgAttachment {
    private double latitude, longitude;
    private String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public static LocationAttachment fromJson(String json) {
        JSONObject data = JSONObject.parseObject(json);
        return new LocationAttachment(data.getDoubleValue("lat"), data.getDoubleValue("lng"), data.getString("title"));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        return new JSONObject().fluentPut("lat", latitude).fluentPut("lng", longitude).fluentPut("title", address).toJSONString();
    }
}
