package com.obtalor.sdk.base.utils.channels;

import android.app.Activity;

/**
 * vivo 刘海屏适配（反射 android.util.FtFeature）
 */
public class VIVOAdapter extends BaseAdapter {
    private static final int VIVO_NOTCH = 0x00000020;

    @Override
    public boolean hasNotch(Activity activity) {
        try {
            Class<?> ft = activity.getClassLoader().loadClass("android.util.FtFeature");
            return (Boolean) ft.getMethod("isFeatureSupport", int.class).invoke(ft, VIVO_NOTCH);
        } catch (Throwable e) {
            printLog("hasNotchAtVivo Exception: " + e.getMessage());
            return false;
        }
    }

    @Override
    public int getNotchHeight(Activity activity) {
        return getStatusHeight(activity);
    }
}
