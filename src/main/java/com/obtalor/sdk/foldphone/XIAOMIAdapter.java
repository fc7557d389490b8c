package com.obtalor.sdk.foldphone;

/**
 * 小米折叠屏判断（系统属性 persist.sys.muiltdisplay_type 为 2）
 */
public class XIAOMIAdapter extends FoldPhoneAdapter {

    @Override
    public boolean isFoldPhone() {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            return (Integer) sp.getMethod("getInt", String.class, int.class).invoke(null, "persist.sys.muiltdisplay_type", 0) == 2;
        } catch (Throwable e) {
            return false;
        }
    }
}
