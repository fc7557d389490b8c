/* Stand-in for Huawei HMS IAP (com.huawei.hms:iap): result of a successful consumption (no data read by the caller). */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
