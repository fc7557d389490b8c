/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): load callbacks of a rewarded ad. */
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
