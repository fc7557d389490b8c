/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): interstitial ad. loadAd posts onAdFailed(3) (no fill), or
 * onAdLoaded under HwAds.setFillForTest(true); show on a loaded ad posts onAdOpened then onAdClosed, else does nothing. */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener != null ? listener : new AdListener();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdParam param) {
        final boolean fill = HwAds.isFillForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) listener.onAdLoaded();
                else listener.onAdFailed(3); // 3: no ad
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
