package com.obtalor.sdk.base.utils;

import java.io.File;

/**
 * root 检测：返回找到的 su 路径，未 root 时返回空串
 */
public class CheckRoot {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"};

    public static String findSuPath() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return "";
    }
}
