/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite, openalliance HiAd): SDK settings; logging and user-info switches are accepted and ignored. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {
    private static final HiAd INSTANCE = new HiAd();

    private HiAd() {
    }

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
