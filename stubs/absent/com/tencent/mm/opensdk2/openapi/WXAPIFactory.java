/* Stand-in for the WeChat open SDK's WXAPIFactory (repackaged as opensdk2; not shipped, type checking only). */
package com.tencent.mm.opensdk2.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return null;
    }
}
