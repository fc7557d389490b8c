/*
 * Builds full request URLs for three market ranking endpoints by appending fixed relative paths to
 * the inherited baseUrl.
 */
package com.obtalor.sdk.net.rank;

import com.obtalor.sdk.net.base.BaseUrlConfig;

public class RankUrlConfig extends BaseUrlConfig {
    protected static String updateMarket = "dreammarket/updateMarket";
    protected static String updateMarketMoney = "dreammarket/updateMarketMoney";
    protected static String rankView = "dreammarket/rankView";

    /**
     * baseUrl is read on every call rather than cached, so any later reassignment of it shows up
     * in the returned URL.
     */
    public static String getUpdateMarket() {
        return baseUrl + updateMarket;
    }

    public static String getUpdateMarketMoney() {
        return baseUrl + updateMarketMoney;
    }

    public static String getRankView() {
        return baseUrl + rankView;
    }
}
