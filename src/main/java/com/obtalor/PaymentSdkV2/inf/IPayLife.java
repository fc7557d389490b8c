/*
 * Hooks around one payment: start with its parameters and order item, a pre-payment step that
 * reports a Boolean and an object through GAction2, and the result with a server flag.
 */
package com.obtalor.PaymentSdkV2.inf;

import com.obtalor.PaymentSdkV2.model.OrderItem;
import com.obtalor.PaymentSdkV2.model.PayParam;
import com.obtalor.PaymentSdkV2.model.PayResult;
import com.obtalor.sdk.inf.GAction2;

public interface IPayLife {
   public void onStartPay(PayParam payParam, OrderItem orderItem);

    public void doBeforePayment(PayParam payParam, GAction2<Boolean,Object> doAction);

    public void onPayResult(boolean serverResult,PayResult result);
}
