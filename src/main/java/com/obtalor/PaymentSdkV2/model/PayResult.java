/*
 * Mutable record of one payment's outcome, defaulting to -1 for code and charge id, zero price and
 * empty strings, so only extra starts out null.
 */
package com.obtalor.PaymentSdkV2.model;

public class PayResult {
    /**
     * 支付结果状态码
     */
    public int code = -1;
    /**
     * 计费点
     * */
    public int chargeId = -1;
    /**
     * 支付金额
     * */
    public float price = 0;
    /**
     * 报备id
     * */
    public String orderId = "";
    /**
     * 备注
     * */
    public String message = "";
    /**
     * 支付方式
     * */
    public String platform = "";

    /**
     * 额外参数
     * */
    public Object extra = null;

    public void setMessage(String smessage) {
        this.message = smessage;
    }
}
