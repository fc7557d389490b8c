/*
 * Reports screen facts for an Activity: the status bar height in pixels and whether the display
 * has a notch. On API 28 and above, notch detection checks the decor view's root insets for a
 * display cutout; below that it picks a vendor adapter from Build.MANUFACTURER and delegates to
 * its hasNotch.
 */
package com.obtalor.sdk.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.obtalor.sdk.base.utils.channels.BaseAdapter;
import com.obtalor.sdk.base.utils.channels.HUAWEIAdapter;
import com.obtalor.sdk.base.utils.channels.OPPOAdapter;
import com.obtalor.sdk.base.utils.channels.VIVOAdapter;
import com.obtalor.sdk.base.utils.channels.XIAOMIAdapter;

public class ScreenUtil {
    
    /**
     * Compares the manufacturer case-insensitively with four vendor names and returns a new
     * adapter for the first match; a null, empty or unmatched manufacturer yields null.
     */
    private static BaseAdapter getPlat() {

        BaseAdapter adapter = null;
        String mf = Build.MANUFACTURER;
        if (mf != null && !"".equals(mf)) {
            if (mf.equalsIgnoreCase("HUAWEI")) {
                adapter = new HUAWEIAdapter();
                return adapter;
            }
            if (mf.equalsIgnoreCase("xiaomi")) {
                adapter = new XIAOMIAdapter();
                return adapter;               
            }
            if (mf.equalsIgnoreCase("oppo")) {
                adapter = new OPPOAdapter();
                return adapter;               
            }
            if (mf.equalsIgnoreCase("vivo")) {
                adapter = new VIVOAdapter();
                return adapter;               
            }
        }
        return adapter;
    }

    /**
     * 获取状态栏高度
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {

        float density = 0;

        try {

            Resources resources = activity.getResources();

            if(resources==null) return 0;

            // A resource id of 0 means the dimen was not found, so the result stays 0.
            int resourceId = resources.getIdentifier("status_bar_height","dimen","android");

            if (resourceId > 0) {
                // getDimension gives pixels as a float; the cast below truncates it, so 72.75
                // becomes 72.
                density = resources.getDimension(resourceId);
            }

        } catch (Exception e) {
            // Any failure, such as a null activity, is logged and 0 is returned.
            e.printStackTrace();
        }

        return (int) density;
    }
    
    public static boolean hasNotchInScreen(Activity activity) {
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // Root insets are null before the view is attached, so an early call reports no notch.
            WindowInsets rootInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout displayCutout = rootInsets != null ? rootInsets.getDisplayCutout() : null;

            if(displayCutout!=null) {
                return true;
            }

        } else {
            // Vendors without an adapter fall through to false.
            BaseAdapter mPlatMgr = getPlat();
            if(mPlatMgr != null ){
                 return mPlatMgr.hasNotch(activity);
             }
        }
        return false;
    }

}
