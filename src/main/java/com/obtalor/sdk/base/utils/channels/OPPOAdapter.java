package com.obtalor.sdk.base.utils.channels;

import android.app.Activity;

/**
 * OPPO 刘海屏适配（系统特性 com.oppo.feature.screen.heteromorphism）
 */
public class OPPOAdapter extends BaseAdapter {

    @Override
    public boolean hasNotch(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public int getNotchHeight(Activity activity) {
        return getStatusHeight(activity);
    }
}
