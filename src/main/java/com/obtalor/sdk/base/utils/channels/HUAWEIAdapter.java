/*
 * Detects and measures the notch on Huawei devices. It loads HwNotchSizeUtil by reflection through
 * the activity's class loader, so nothing links against it at compile time. Any failure is logged
 * and treated as no notch or height 0.
 */
package com.obtalor.sdk.base.utils.channels;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * 华为刘海屏适配类
 * （通过 classLoader 反射调用华为接口）
 */
public class HUAWEIAdapter extends BaseAdapter {

    /**
     * 是否有刘海
     * @param activity
     * @return true 有刘海
     */
    @Override
    public boolean hasNotch(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            // Loaded at runtime; where the class is absent, the exception lands in the catch below
            // and the result is false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the object passed to invoke is ignored.
            ret = (boolean) get.invoke(HwNotchSizeUtil);

            // Reports a notch only when the device has one and the app's manifest meta-data sets
            // android.notch_support to true.
            if (ret) {
                ApplicationInfo appInfo;
                appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                ret = appInfo.metaData.getBoolean("android.notch_support", false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
            printLog("hasNotchAtHuawei Exception: " + e.getMessage());
        }
        return ret;
    }

    /**
     * 获取刘海高度
     * @param activity
     * @return
     */
    @Override
    public int getNotchHeight(Activity activity) {
        int notchHeight = 0;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // Element 1 of the returned array is taken as the height; other elements are ignored.
            notchHeight = ((int[]) get.invoke(HwNotchSizeUtil))[1];
        } catch (Exception e) {
            e.printStackTrace();
            printLog("getNotchSizeAtHuawei Exception: " + e.getMessage());
        }
        return notchHeight;
    }

}
