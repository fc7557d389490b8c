/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): banner size in pixels. */
package com.huawei.hms.ads;

public class BannerAdSize {
    private final int width;
    private final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
