package com.obtalor.PaymentSdkV2;

import com.obtalor.PaymentSdkV2.model.PayParam;
import com.obtalor.sdk.inf.GAction;

public interface IPay {
	/**
	 * 发起支付
	 * @param mPayParam 支付参数
	 * @param mOrderCallback 支付结果回调
	 */
	void doPayment(PayParam mPayParam, GAction<Boolean> mOrderCallback);
}
