/*
 * STAND-IN for citypicker (com.lljjcoder, not served): a city chosen in CityPickerView, by name.
 */
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
