/*
 * STAND-IN for citypicker (com.lljjcoder, not served): the picker's settings, made by its Builder:
 * texts, colours and sizes of the title bar, the default selection, which wheels loop, and whether
 * Hong Kong, Macau and Taiwan are listed. The wheels are platform NumberPickers, which draw their own
 * items, lines and shading and show three rows, so the item-count, item-layout, line and shadow
 * settings are taken and not used.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    /** Which wheels show: province, city and district (the one kind the picker has). */
    public enum WheelType {
        PRO_CITY_DIS
    }

    private final Builder b;

    private CityConfig(Builder builder) {
        b = builder;
    }

    public String getTitle() { return b.title; }
    public int getTitleTextSize() { return b.titleTextSize; }
    public String getTitleTextColor() { return b.titleTextColor; }
    public String getTitleBackgroundColor() { return b.titleBackgroundColor; }
    public String getConfirmTextColor() { return b.confirmTextColor; }
    public String getConfirmText() { return b.confirmText; }
    public int getConfirmTextSize() { return b.confirmTextSize; }
    public String getCancelTextColor() { return b.cancelTextColor; }
    public String getCancelText() { return b.cancelText; }
    public int getCancelTextSize() { return b.cancelTextSize; }
    public boolean isShowBackground() { return b.showBackground; }
    public String getDefaultProvinceName() { return b.province; }
    public String getDefaultCityName() { return b.city; }
    public String getDefaultDistrict() { return b.district; }
    public boolean isProvinceCyclic() { return b.provinceCyclic; }
    public boolean isCityCyclic() { return b.cityCyclic; }
    public boolean isDistrictCyclic() { return b.districtCyclic; }
    public boolean isShowGAT() { return b.showGAT; }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String confirmText = "确定";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#000000";
        private String cancelText = "取消";
        private int cancelTextSize = 16;
        private boolean showBackground = true;
        private String province = "浙江";
        private String city = "杭州";
        private String district = "滨江区";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private boolean showGAT;

        public Builder title(String title) { this.title = title; return this; }
        public Builder titleTextSize(int size) { titleTextSize = size; return this; }
        public Builder titleTextColor(String color) { titleTextColor = color; return this; }
        public Builder titleBackgroundColor(String color) { titleBackgroundColor = color; return this; }
        public Builder confirTextColor(String color) { confirmTextColor = color; return this; }
        public Builder confirmText(String text) { confirmText = text; return this; }
        public Builder confirmTextSize(int size) { confirmTextSize = size; return this; }
        public Builder cancelTextColor(String color) { cancelTextColor = color; return this; }
        public Builder cancelText(String text) { cancelText = text; return this; }
        public Builder cancelTextSize(int size) { cancelTextSize = size; return this; }
        /**
         * This is ignored, so all three wheels always show, while the real picker can show just
         * one or two.
         */
        public Builder setCityWheelType(WheelType type) { return this; }
        public Builder showBackground(boolean show) { showBackground = show; return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder province(String name) { province = name; return this; }
        public Builder city(String name) { city = name; return this; }
        public Builder district(String name) { district = name; return this; }
        public Builder provinceCyclic(boolean cyclic) { provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { districtCyclic = cyclic; return this; }
        public Builder setCustomItemLayout(int layoutId) { return this; }
        public Builder setCustomItemTextViewId(int textViewId) { return this; }
        public Builder drawShadows(boolean draw) { return this; }
        public Builder setLineColor(String color) { return this; }
        public Builder setLineHeigh(int height) { return this; }
        public Builder setShowGAT(boolean show) { showGAT = show; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
