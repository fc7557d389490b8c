/*
 * Contract that turns a PayParam into the order parameters as JSON and the URL for getting an
 * order number.
 */
package com.obtalor.PaymentSdkV2.inf;

import com.obtalor.PaymentSdkV2.model.PayParam;

import org.json.JSONObject;

public interface IOrder {
    public JSONObject getOrderParams(PayParam payparam);
    /**
     * 获取订单号url
     */
    public String getOrderUrl(PayParam payParam);
}
