package com.privovia.supermall.bean;

import java.io.Serializable;

/**
 * A place picked on the map (LocateActivity), handed back to AddAddressActivity as the "poiItem"
 * extra, so it is Serializable.
 */
public class AddressBean implements Serializable {

    /**
     * Every field is a String or a double, so the object serializes as it stands. A new field must
     * be Serializable too.
     */
    private String name;
    private String address;
    /**
     * lat and lon stay 0.0 unless they are set.
     */
    private double lat;
    private double lon;
    private String province;
    private String city;
    private String district;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
