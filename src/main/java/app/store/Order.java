/*
 * Holds one order as a plain data object. It stores the order number, a numeric status, the
 * creation time as text, a remark, unit and total prices, a quantity, and the product's name and
 * cover. The full constructor fills every field and the empty one leaves defaults; the getters and
 * setters only read and write the public fields.
 */
package app.store;

public class Order {

    /*** 订单***/
    public Long id;
    public String orderNo;
    /**
     * Stored as a raw int; nothing in this class limits its values or gives them names.
     */
    public int status;
    public String createTime;
    public String remark;
    public double price;
    /**
     * Not computed from price and quantity here; with price 5.0 and quantity 3, it keeps whatever
     * value was passed or set.
     */
    public double totalPrice;
    public int quantity;
    public String productName;
    public String productCover;
    public Order(Long id, String orderNo, int status, String createTime, String remark,
            double price, double totalPrice, int quantity, String productName, String productCover) {
        this.id = id;
        this.orderNo = orderNo;
        this.status = status;
        this.createTime = createTime;
        this.remark = remark;
        this.price = price;
        this.totalPrice = totalPrice;
        this.quantity = quantity;
        this.productName = productName;
        this.productCover = productCover;
    }
    /**
     * Leaves id and the strings null and the numbers at 0, so every field needed must be set after
     * construction.
     */
    public Order() {
    }
    public String getRemark() {
        return this.remark;
    }

    public double getPrice() {
        return this.price;
    }

    public Long getId() {
        return this.id;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public String getOrderNo() {
        return this.orderNo;
    }
    public double getTotalPrice() {
        return this.totalPrice;
    }
    public int getStatus() {
        return this.status;
    }
    public int getQuantity() {
        return this.quantity;
    }
    public String getProductCover() {
        return this.productCover;
    }
    public String getProductName() {
        return this.productName;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    public void setProductCover(String productCover) {
        this.productCover = productCover;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }

}
