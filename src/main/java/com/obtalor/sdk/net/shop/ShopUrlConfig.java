/*
 * Builds shop endpoint URLs by appending a relative path to the inherited baseUrl at each call, so
 * the getters reflect the current value of baseUrl.
 */
package com.obtalor.sdk.net.shop;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class ShopUrlConfig extends BaseUrlConfig {
    protected static String baseShop = "farm/shop";//添加商品 &清除商品 &setShop&购买物品
    protected static String setShopProperty = "farm/setShopProperty";

    public static String getBaseShop() {
        return baseUrl + baseShop;
    }

    public static String getSetShopProperty() {
        return baseUrl + setShopProperty;
    }
}
