/*
 * Plain holder pairing an order's id with a JSON object of extra values.
 */
package com.obtalor.PaymentSdkV2.model;

import org.json.JSONObject;

public class OrderItem {
    /**
     * 内部id
     * */
    public String orderId;
    /**
     * 额外参数
     * */
    public JSONObject orderJson;
}
