/* Stand-in for Huawei HMS base (com.huawei.hms:base): HMS utility; there is no HMS Core here, so setApplication does nothing. */
package com.huawei.hms.api;

import android.app.Application;

public final class HuaweiMobileServicesUtil {
    private HuaweiMobileServicesUtil() {
    }

    public static void setApplication(Application application) {
    }
}
