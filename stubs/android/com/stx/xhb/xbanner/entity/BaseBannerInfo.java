/*
 * STAND-IN for XBanner (com.stx.xhb.xbanner, not served): what a banner entry gives the banner, its
 * image address (handed to the loader as the model) and its title.
 */
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
