/*
 * Holds the request address constant for the dynamic module configuration.
 */
package com.obtalor.sdk.module.config;

public class UrlConfig {
    /**
     * 动态模块配置的请求地址
     */
    public static final String MODULE_CONFIG_URL = "";
}
