/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): ad request parameters (none are set by the callers). */
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
