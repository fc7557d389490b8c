/* Stand-in for Huawei HMS IAP (com.huawei.hms:iap): purchase request with a price set by the app. */
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq {
    private String currency, developerPayload, sdkChannel, productName, amount, productId, serviceCatalog, country;
    private int priceType;

    public void setCurrency(String currency) { this.currency = currency; }
    public void setDeveloperPayload(String developerPayload) { this.developerPayload = developerPayload; }
    public void setPriceType(int priceType) { this.priceType = priceType; }
    public void setSdkChannel(String sdkChannel) { this.sdkChannel = sdkChannel; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setServiceCatalog(String serviceCatalog) { this.serviceCatalog = serviceCatalog; }
    public void setCountry(String country) { this.country = country; }

    public String getCurrency() { return currency; }
    public String getDeveloperPayload() { return developerPayload; }
    public String getProductName() { return productName; }
    public String getAmount() { return amount; }
    public String getProductId() { return productId; }
}
