/*
 * Holds one row of a goods list: an id, an image URL, a name, and the current and original prices.
 * ShoppingListMainFragment fills a list of these from the server rows with fastjson, which matches
 * JSON keys to these setters. A key absent from a row leaves the field at 0 or null, and
 * ShopListOtherAdapter hides the original price when both prices are equal.
 */
package com.privovia.supermall.shop.bean;

public class ShopListBean {

    private int id;
    private String image;
    private String storeName;
    private double otPrice;
    private double price;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public double getOtPrice() {
        return otPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOtPrice(double otPrice) {
        this.otPrice = otPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        return "ShopListBean{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", storeName='" + storeName + '\'' +
                ", price=" + price +
                ", otPrice=" + otPrice +
                '}';
    }
}
