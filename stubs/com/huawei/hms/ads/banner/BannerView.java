/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): banner view (an empty FrameLayout here). loadAd posts
 * onAdFailed(3) (no fill), or onAdLoaded under HwAds.setFillForTest(true). */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends FrameLayout {
    private String adId;
    private long refreshSeconds;
    private BannerAdSize size;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerRefresh(long seconds) {
        refreshSeconds = seconds;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener != null ? listener : new AdListener();
    }

    public void loadAd(AdParam param) {
        final boolean fill = HwAds.isFillForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) listener.onAdLoaded();
                else listener.onAdFailed(3); // 3: no ad
            }
        });
    }
}
