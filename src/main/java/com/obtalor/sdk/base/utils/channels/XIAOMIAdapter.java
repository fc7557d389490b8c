package com.obtalor.sdk.base.utils.channels;

import android.app.Activity;

/**
 * 小米刘海屏适配（系统属性 ro.miui.notch）
 */
public class XIAOMIAdapter extends BaseAdapter {

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            return (Integer) sp.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable e) {
            printLog("hasNotchAtXiaomi Exception: " + e.getMessage());
            return false;
        }
    }

    @Override
    public int getNotchHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("notch_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : getStatusHeight(activity);
    }
}
