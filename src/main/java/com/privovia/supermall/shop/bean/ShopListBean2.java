/*
 * Holds one goods entry keyed by productId rather than id, with an image URL, a name, a price and
 * a sales count. It has plain getters and setters and nothing else: no checks, no defaults beyond
 * Java's 0 and null, and no toString of its own.
 */
package com.privovia.supermall.shop.bean;

public class ShopListBean2 {

    private String image;
    private String storeName;
    private double price;
    private int productId;
    private int sales;

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getSales() {
        return sales;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
