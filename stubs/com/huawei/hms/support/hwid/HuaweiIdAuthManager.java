/* Stand-in for Huawei HMS Account (com.huawei.hms:hwid): sign-in entry point. parseAuthResultFromIntent succeeds with the
 * account carried by a sign-in Intent, and fails (2012, sign-in cancelled) when the Intent carries none. */
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(activity);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        if (openId == null) {
            return Task.failure(new ApiException(new Status(2012, "sign-in cancelled")));
        }
        return Task.success(new AuthHuaweiId(openId, data.getStringExtra("displayName")));
    }
}
