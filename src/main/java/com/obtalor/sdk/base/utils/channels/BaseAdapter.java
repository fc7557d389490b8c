/*
 * Abstract base for per-vendor notch handling: subclasses answer whether the screen has a notch
 * and how tall it is. They can use the shared status-bar height helper and the logging helper.
 */
package com.obtalor.sdk.base.utils.channels;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

/**
 * 基础 刘海屏 适配器
 */
public abstract class BaseAdapter {
    /**
     * 是否有刘海
     * @param activity
     * @return true 有刘海
     */
    public abstract boolean hasNotch(Activity activity);

    /**
     * 获取刘海高度
     * @param activity
     * @return
     */
    public abstract int getNotchHeight(Activity activity);


    /**
     * Returns the status bar height in pixels, read from the framework dimen "status_bar_height";
     * -1 marks that lookup as failed.
     */
    protected int getStatusHeight(Activity activity) {
        // 获取状态栏高度;
        int result = -1;
        try {
            Resources res = activity.getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (result < 0) {
            try {
                // Fallback of 20dp rounded up to whole pixels, e.g. density 2.625 gives 52.5,
                // which becomes 53.
                result = (int) Math.ceil(activity.getResources().getDisplayMetrics().density * 20f);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Logs at info level under the tag "Unity".
     */
    protected void printLog(String logStr){
         Log.i("Unity", logStr);
    }
}
