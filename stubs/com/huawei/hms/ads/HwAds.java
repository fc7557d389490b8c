/* Stand-in for Huawei HMS Ads (com.huawei.hms:ads-lite): SDK entry point. There is no ad network here, so every load
 * answers "no fill" (error 3, posted on the main looper) unless a test called setFillForTest(true). */
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private static volatile boolean fillForTest;
    private static volatile boolean closeEarlyForTest;

    private HwAds() {
    }

    public static void init(Context context) {
    }

    /** For tests only: true makes ad loads succeed (and shows complete); false (default) answers every load "no fill". */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    /** For tests only: true makes a shown rewarded ad close before its reward (the player leaves the video early). */
    public static void setCloseEarlyForTest(boolean closeEarly) {
        closeEarlyForTest = closeEarly;
    }

    public static boolean isCloseEarlyForTest() {
        return closeEarlyForTest;
    }

    /** Whether a test asked for filled loads. */
    public static boolean isFillForTest() {
        return fillForTest;
    }
}
