/* Stand-in for Huawei UpdateSDK (com.huawei.hms:updatesdk): description of an available app upgrade (never produced here). */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
