/*
 * Holds in one static field the BiddingItem set by callers, null until the setter runs.
 */
package com.games.gp.sdks.newad;

public class FloatIconManager {

    private static BiddingItem curDisplayItem;

    public static BiddingItem getCurDisplayItem() {
        return curDisplayItem;
    }

    public static void setCurDisplayItem(BiddingItem curDisplayItem) {
        FloatIconManager.curDisplayItem = curDisplayItem;
    }
}
