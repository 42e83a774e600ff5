/*
 * STAND-IN for XBanner (com.stx.xhb.xbanner, not served): a banner entry without a title; subclasses
 * give the image address.
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
