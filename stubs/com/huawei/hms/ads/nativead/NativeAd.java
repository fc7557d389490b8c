/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): a loaded native ad (only produced under HwAds.setFillForTest(true)). */
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

import java.util.List;

public class NativeAd {
    private final int creativeType;
    private final List<Drawable> images;

    NativeAd(int creativeType, List<Drawable> images) {
        this.creativeType = creativeType;
        this.images = images;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public List<Drawable> getImages() {
        return images;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
