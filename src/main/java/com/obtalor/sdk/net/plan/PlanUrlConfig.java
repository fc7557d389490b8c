/*
 * Provides the single plan-order URL, built on each call as baseUrl followed by farm/planOrder.
 */
package com.obtalor.sdk.net.plan;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class PlanUrlConfig extends BaseUrlConfig {
    protected static String planShop;

    static {
        planShop = "farm/planOrder";
    }

    public static String getPlanShop() {
        return baseUrl + planShop;
    }
}
