/*
 * Holds one shopping cart line as a plain Serializable data object. It stores the item's id,
 * cover, name, unit price, chosen count, spec and remark, plus a selected flag. Its public fields
 * can be read or set directly or through the matching getters and setters.
 */
package app.store;

import java.io.Serializable;

public class Chart implements Serializable {

    /***购物车***/
    public Long id;
    public int goodId;
    public String goodCover;
    public String goodName;
    public double goodPrice;
    public int selectCount;
    public String goodSpec;
    public String goodRemark;
    /**
     * Not taken by the full constructor, so a newly built cart line starts unselected (false)
     * until setSelected is called.
     */
    public boolean selected;


    /**
     * Kept at 1; changing it makes earlier serialized Chart instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Copies every argument into its field unchanged; id is a Long, so it may be null.
     */
    public Chart(Long id, int goodId, String goodCover, String goodName,
            double goodPrice, int selectCount, String goodSpec,
            String goodRemark) {
        this.id = id;
        this.goodId = goodId;
        this.goodCover = goodCover;
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        this.selectCount = selectCount;
        this.goodSpec = goodSpec;
        this.goodRemark = goodRemark;
    }
    public Chart() {
    }
    public String getGoodName() {
        return this.goodName;
    }
    public double getGoodPrice() {
        return this.goodPrice;
    }
    public Long getId() {
        return this.id;
    }
    public String getGoodCover() {
        return this.goodCover;
    }
    public int getGoodId() {
        return this.goodId;
    }
    public int getSelectCount() {
        return this.selectCount;
    }
    public String getGoodRemark() {
        return this.goodRemark;
    }
    public boolean isSelected() {
        return this.selected;
    }
    public String getGoodSpec() {
        return this.goodSpec;
    }
    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setGoodCover(String goodCover) {
        this.goodCover = goodCover;
    }
    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }
    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
    public void setGoodRemark(String goodRemark) {
        this.goodRemark = goodRemark;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setGoodSpec(String goodSpec) {
        this.goodSpec = goodSpec;
    }
    /**
     * Prints only name, price, count and selection, and leaves out id, cover, spec and remark; for
     * example price 9.5 and count 2 print as goodPrice=9.5, selectCount=2.
     */
    @Override
    public String toString() {
        return "Chart{" +
                "goodName='" + goodName + '\'' +
                ", goodPrice=" + goodPrice +
                ", selectCount=" + selectCount +
                ", selected=" + selected +
                '}';
    }
}
