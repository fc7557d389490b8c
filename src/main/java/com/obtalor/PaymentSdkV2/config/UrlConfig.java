/*
 * URL_CONFIG is built from PAY_ROOT at class load, so reassigning PAY_ROOT later doesn't change
 * it.
 */
package com.obtalor.PaymentSdkV2.config;

public class UrlConfig {
    public static String PAY_ROOT = "https://pay.service.example/";
    public static String URL_CONFIG = PAY_ROOT + "interface/oldconfig";
}
