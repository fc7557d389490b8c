/*
 * Holds two mutable static boolean flags that start as false.
 */
package com.obtalor.PaymentSdkV2;

/**
 * 控量
 */
public class PayControl {

    public static boolean isFirstPayMin = false;
    public static boolean isFirstPayMax = false;
}
