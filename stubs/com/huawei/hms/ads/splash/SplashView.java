/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): splash ad view (an empty FrameLayout, usable from layout XML).
 * load posts onAdFailedToLoad(3) (no fill), or under HwAds.setFillForTest(true) onAdLoaded then onAdDismissed. */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class SplashView extends FrameLayout {
    private int audioFocusType;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFocusType(int audioFocusType) {
        this.audioFocusType = audioFocusType;
    }

    /** @param orientation 0 landscape, 1 portrait */
    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        final boolean fill = HwAds.isFillForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    listener.onAdLoaded();
                    listener.onAdDismissed();
                } else {
                    listener.onAdFailedToLoad(3); // 3: no ad
                }
            }
        });
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
