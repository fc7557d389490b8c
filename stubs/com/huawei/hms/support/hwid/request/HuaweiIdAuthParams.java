/* Stand-in for Huawei HMS Account (com.huawei.hms:hwid): sign-in parameters (the stand-in's sign-in does not look at them). */
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}
