package com.privovia.supermall.bean;

/**
 * A phone contact. name and phone are read from the address book and uploaded; the server adds
 * type ("0" registered, "1" not registered, "2" friend), beanId and aesId.
 */
public class LocalContactBean {

    private String name;
    private String phone;
    /**
     * type is a String, so it is compared with "0", "1" or "2", never with numbers.
     */
    private String type;
    /**
     * This is a boxed Long so it stays null for a contact the server has not filled in. Unboxing
     * it then would throw.
     */
    private Long beanId;
    private String aesId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public Long getBeanId() {
        return beanId;
    }

    public String getAesId() {
        return aesId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBeanId(Long beanId) {
        this.beanId = beanId;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }
}
