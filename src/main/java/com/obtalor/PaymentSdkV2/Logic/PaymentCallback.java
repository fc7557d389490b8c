/*
 * Abstract callback receiving an action code, SUCCESS to CUSTOM (100 to 103), with a message and
 * an object.
 */
package com.obtalor.PaymentSdkV2.Logic;

/**
 * 支付回调
 */
public abstract class PaymentCallback {
	public static final int SUCCESS = 100;
	public static final int FAIL = 101;
	public static final int CANCEL = 102;
	public static final int CUSTOM = 103;
	
	public abstract void onCallback(int action, String msg, Object obj);
}
