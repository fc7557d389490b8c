package com.obtalor.sdk.foldphone;

/**
 * vivo 折叠屏判断（系统属性 ro.vivo.device.type 为 foldable）
 */
public class VIVOAdapter extends FoldPhoneAdapter {

    @Override
    public boolean isFoldPhone() {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            return "foldable".equals(sp.getMethod("get", String.class).invoke(null, "ro.vivo.device.type"));
        } catch (Throwable e) {
            return false;
        }
    }
}
