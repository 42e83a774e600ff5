/*
 * Carries the full data of one goods item: names, texts, images, prices, postage, stock and sales,
 * plus selectedCount, which starts at 1. Every field has a plain getter and setter with no checks,
 * so any value is kept exactly as given, including null strings and negative numbers. The class is
 * Serializable, and toString prints every field except selectedCount.
 */
package com.privovia.supermall.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDetailBean implements Serializable {

    private int id;
    private String image;
    private String storeName;
    private String storeInfo;

    /**
     * sliderImage and sliderImageArray are stored independently; neither setter fills in the
     * other.
     */
    private String sliderImage;

    /**
     * Stored as a double, so a decimal price such as 19.9 is held as the nearest binary value.
     */
    private double price;

    private String unitName;

    private int sales;
    private int stock;

    private double postage;

    private String description;
    private String descriptionImage;
    private String specs;

    private double otPrice;

    /**
     * This is an int rather than a boolean, so any number can be stored; the code here gives no
     * meaning to particular values.
     */
    private int isPostage;

    /**
     * Any instance made with the default constructor starts at 1, and the value changes only
     * through setSelectedCount.
     */
    private int selectedCount = 1;

    /**
     * Serializing this object also serializes this list, so the list set here must itself be
     * Serializable or writeObject fails with NotSerializableException.
     */
    private List<String> sliderImageArray;

    public String getDescription() {
        return description;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsPostage() {
        return isPostage;
    }

    public double getOtPrice() {
        return otPrice;
    }

    public double getPostage() {
        return postage;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public List<String> getSliderImageArray() {
        return sliderImageArray;
    }

    public String getSpecs() {
        return specs;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreInfo() {
        return storeInfo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPostage(int isPostage) {
        this.isPostage = isPostage;
    }

    public void setOtPrice(double otPrice) {
        this.otPrice = otPrice;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public void setSliderImageArray(List<String> sliderImageArray) {
        this.sliderImageArray = sliderImageArray;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStoreInfo(String storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Fields are joined in a fixed order; a null string prints as null inside its quotes.
     */
    @Override
    public String toString() {
        return "ShopDetailBean{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeInfo='" + storeInfo + '\'' +
                ", sliderImage='" + sliderImage + '\'' +
                ", price=" + price +
                ", unitName='" + unitName + '\'' +
                ", sales=" + sales +
                ", stock=" + stock +
                ", postage=" + postage +
                ", description='" + description + '\'' +
                ", descriptionImage='" + descriptionImage + '\'' +
                ", specs='" + specs + '\'' +
                ", otPrice=" + otPrice +
                ", isPostage=" + isPostage +
                ", sliderImageArray=" + sliderImageArray +
                '}';
    }
}
