/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): the reward earned from a rewarded ad. */
package com.huawei.hms.ads.reward;

public class Reward {
    private final String name;
    private final int amount;

    public Reward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }
}
