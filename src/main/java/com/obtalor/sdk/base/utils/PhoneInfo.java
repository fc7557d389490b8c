package com.obtalor.sdk.base.utils;

/**
 * 设备信息缓存
 */
public enum PhoneInfo {
    Instance;

    private String mAndroidId = "";

    public String getAndroidId() {
        return mAndroidId;
    }

    public void setAndroidId(String androidId) {
        mAndroidId = androidId;
    }
}
