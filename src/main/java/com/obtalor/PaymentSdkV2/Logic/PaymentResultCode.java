package com.obtalor.PaymentSdkV2.Logic;

/**
 * @description: 定义支付返回码
 */
public class PaymentResultCode {
    /**
     * 支付成功
     */
    public static final int PAYMENT_SUCCESS = 1;
    /**
     * @description: 支付失败
     */
    public static final int  PAYMENT_FAILED = 2;
    /**
     * @description: 支付用户主动关闭
     */
    public static final int  PAYMENT_USR_CANCEL = 4;
    
}
