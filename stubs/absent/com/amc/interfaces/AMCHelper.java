/* Stand-in for the AMC ad-click check SDK's AMCHelper (not shipped, type checking only). */
package com.amc.interfaces;

import android.app.Activity;

public class AMCHelper {
    public static void initialize(String gameNo, AMCCallback callback) {
    }

    public static void onUserClick(Activity activity, String channelType, String adType) {
    }

    public static void onClickResult() {
    }
}
