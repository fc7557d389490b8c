/*
 * Builds full request URLs for the work info, start-work and end-work endpoints by appending fixed
 * relative paths to the inherited baseUrl.
 */
package com.obtalor.sdk.net.work;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class WorkUrlConfig extends BaseUrlConfig {
    protected static String workInfo = "dreammarket/workInfo";
    protected static String startWorkFriend = "dreammarket/startWorkFriend";
    protected static String endWorkFriend = "dreammarket/endWorkFriend";

    /**
     * The value is concatenated on each call, so these getters reflect whatever baseUrl holds at
     * that moment.
     */
    public static String getWorkInfo() {
        return baseUrl + workInfo;
    }

    public static String getStartWorkFriend() {
        return baseUrl + startWorkFriend;
    }

    public static String getEndWorkFriend() {
        return baseUrl + endWorkFriend;
    }
}
