/* Stand-in for Huawei UpdateSDK (com.huawei.hms:updatesdk): callbacks of an app update check. */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onMarketInstallInfo(Intent marketInstallInfo);

    void onUpdateInfo(Intent intent);

    void onMarketStoreError(int rtnCode);

    void onUpdateStoreError(int rtnCode);
}
