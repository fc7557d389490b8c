/*
 * Mutable holder of the inputs for one charge, passed to an adapter's pay and order hooks.
 */
package com.obtalor.PaymentSdkV2.model;

public class PayParam {
    public String activityId;//内部id
    public String platId;//第三方id

    public float price;//所需金额
    public int chargeIndex;//计费点
    public String chargeName;

    /**
     * 额外参数
     * */
    public Object extra;
}
