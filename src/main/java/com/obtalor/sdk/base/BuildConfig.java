package com.obtalor.sdk.base;

/**
 * 自动产生的文件,只拿来做存储地方
 * 
 */
public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
    public final static String LIBRARY_PACKAGE_NAME = "com.obtalor.sdk.base";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.2";
}
