package com.privovia.supermall.bean;

/**
 * One row of the global search (GlobalSearchAdapter): a negative type is a section header, 0 an
 * IMMessage, 1 a Friend and 2 or more a Team, held in data.
 */
public class GlobalMsg {

    private int type;
    /**
     * The object's class must match type, because readers cast it by type.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
