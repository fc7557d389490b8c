/* Stand-in for Huawei HMS Account (com.huawei.hms:hwid): a signed-in HUAWEI ID. The stand-in's account is per app:
 * openId "hw_" + hex hash of the package name. */
package com.huawei.hms.support.hwid.result;

import android.content.Context;

public class AuthHuaweiId {
    private final String openId;
    private final String displayName;

    public AuthHuaweiId(String openId, String displayName) {
        this.openId = openId;
        this.displayName = displayName;
    }

    /** The stand-in's account for this app. */
    public static AuthHuaweiId forContext(Context context) {
        String id = "hw_" + Integer.toHexString(context.getPackageName().hashCode());
        return new AuthHuaweiId(id, "Player " + id);
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "AuthHuaweiId{openId=" + openId + ", displayName=" + displayName + "}";
    }
}
