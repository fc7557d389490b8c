/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game): the floating game buoy; there is none here, so both calls do nothing. */
package com.huawei.hms.jos.games;

public class BuoyClient {
    public void showFloatWindow() {
    }

    public void hideFloatWindow() {
    }
}
