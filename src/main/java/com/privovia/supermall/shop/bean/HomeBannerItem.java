/*
 * Holds one carousel slide for the XBanner view: it returns the image URL as the banner URL and
 * null as the title, and it keeps a carousel type that callers read through getCarouselType.
 */
package com.privovia.supermall.shop.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class HomeBannerItem extends SimpleBannerInfo {

    private String imageUrl;
    private int carouselType;

    public HomeBannerItem(String imageUrl, int carouselType) {
        this.imageUrl = imageUrl;
        this.carouselType = carouselType;
    }

    public int getCarouselType() {
        return carouselType;
    }

    @Override
    public String getXBannerUrl() {
        return imageUrl;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
