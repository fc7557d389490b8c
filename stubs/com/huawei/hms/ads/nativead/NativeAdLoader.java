/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): native ad loader. loadAd posts AdListener.onAdFailed(3) (no fill);
 * under HwAds.setFillForTest(true) it posts onNativeAdLoaded with a blank ad (creative type 3, one plain ColorDrawable image). */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

import java.util.Collections;

public class NativeAdLoader {
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder b) {
        loadedListener = b.loadedListener;
        adListener = b.adListener != null ? b.adListener : new AdListener();
    }

    public void loadAd(AdParam param) {
        final boolean fill = HwAds.isFillForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill && loadedListener != null) {
                    loadedListener.onNativeAdLoaded(new NativeAd(3, Collections.<Drawable>singletonList(new ColorDrawable(Color.GRAY))));
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailed(3); // 3: no ad
                }
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
