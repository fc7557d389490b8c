/* Stand-in for Huawei HMS IAP (com.huawei.hms:iap): request for the owned purchases. */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
