/* Stand-in for Huawei HMS IAP (com.huawei.hms:iap): entry point; purchases end unpaid unless a test switches them to paid. */
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {
    static volatile boolean paidForTest;

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }

    /** For tests only: true makes createPurchaseIntentWithPrice pay (simulated pay screen); false (default) ends unpaid. */
    public static void setPayResultForTest(boolean paid) {
        paidForTest = paid;
    }
}
