/* Stand-in for Huawei HMS Game Service (com.huawei.hms:game) app update client: no app store here, so the check
 * reports "no update" (onUpdateInfo with an Intent carrying only "status" = NO_UPGRADE, no update info);
 * showUpdateDialog does nothing. */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The stand-in's "no upgrade available" status value. */
    public static final int NO_UPGRADE = 3;

    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
