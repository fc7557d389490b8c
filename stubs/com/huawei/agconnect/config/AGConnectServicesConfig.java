/* Stand-in for Huawei AGConnect core (com.huawei.agconnect:agconnect-core): service config; no AGC service reads it here,
 * so overlayWith ignores the stream (it is never opened). */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public void overlayWith(LazyInputStream input) {
    }
}
