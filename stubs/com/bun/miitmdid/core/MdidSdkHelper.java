/* Stand-in for MSA's MdidSdkHelper (OAID SDK, old and new API): there is no OAID service here, so no id is ever reported. */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    /** Returned by both InitSdk calls: no OAID service on this device. */
    public static final int NO_OAID_SERVICE = -1;

    /** Old API: fails at once; the listener is never called. */
    public static int InitSdk(Context context, boolean logOn, com.bun.supplier.IIdentifierListener listener) {
        return NO_OAID_SERVICE;
    }

    /** New API: no certificate can be checked without the service. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    /** New API: fails at once; the listener is never called. */
    public static int InitSdk(Context context, boolean logOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        return NO_OAID_SERVICE;
    }
}
