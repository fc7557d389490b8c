/*
 * Callback contract reporting a payment's result code, charge index, price and message.
 */
package com.obtalor.PaymentSdkV2;

public interface PaymentCb {
	public void PaymentResult(int code, int chargeIndex, float price, String msg);
}
