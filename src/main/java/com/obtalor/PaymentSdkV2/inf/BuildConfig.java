package com.obtalor.PaymentSdkV2.inf;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.obtalor.PaymentSdkV2.inf";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.0.4";
  public static final int VERSION_CODE = 1;
}
