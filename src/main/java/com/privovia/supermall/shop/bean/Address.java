package com.privovia.supermall.shop.bean;

import java.io.Serializable;

/**
 * A shipping address row from shopping/api/userAddress. isDefault 0 marks the default address.
 * Serializable because it travels as the "address" extra.
 */
public class Address implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * changing a field changes it. Every field is a primitive or a String; a field of any other
     * type must be Serializable too.
     */
    private int id;
    private String realName;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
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

    public String getDetail() {
        return detail;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
