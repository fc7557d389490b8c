/* Stand-in for Huawei HMS Account (com.huawei.hms:hwid) sign-in service: silent sign-in succeeds with the app's
 * stand-in account; the sign-in Intent carries that account for HuaweiIdAuthManager.parseAuthResultFromIntent. */
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    private final Activity activity;

    public HuaweiIdAuthService(Activity activity) {
        this.activity = activity;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        return Task.success(AuthHuaweiId.forContext(activity));
    }

    public Intent getSignInIntent() {
        AuthHuaweiId id = AuthHuaweiId.forContext(activity);
        return new Intent().putExtra("openId", id.getOpenId()).putExtra("displayName", id.getDisplayName());
    }
}
