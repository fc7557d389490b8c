package com.obtalor.sdk.foldphone;

import com.obtalor.sdk.base.SDKConfig;

/**
 * OPPO 折叠屏判断（系统特性 oplus.hardware.type.fold）
 */
public class OPPOAdapter extends FoldPhoneAdapter {

    @Override
    public boolean isFoldPhone() {
        return SDKConfig.getApp().getPackageManager().hasSystemFeature("oplus.hardware.type.fold");
    }
}
