package com.privovia.supermall.shop.bean;

/**
 * A goods category: its id and cateName.
 */
public class Type {

    /**
     * Both fields are final and set only in the constructor, so a Type never changes.
     */
    private final int id;
    private final String name;

    public Type(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
