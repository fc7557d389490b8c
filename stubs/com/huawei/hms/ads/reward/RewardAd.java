/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): rewarded ad. loadAd posts onRewardAdFailedToLoad(3) (no fill),
 * or onRewardedLoaded under HwAds.setFillForTest(true); show on a loaded ad posts onRewardAdOpened, onRewarded,
 * onRewardAdClosed (without onRewarded under HwAds.setCloseEarlyForTest(true)), and on an unloaded ad does nothing. */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        final boolean fill = HwAds.isFillForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (fill) listener.onRewardedLoaded();
                else listener.onRewardAdFailedToLoad(3); // 3: no ad
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        if (!loaded) return;
        loaded = false;
        final boolean closeEarly = HwAds.isCloseEarlyForTest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdOpened();
                if (!closeEarly) listener.onRewarded(new Reward("reward", 1));
                listener.onRewardAdClosed();
            }
        });
    }
}
