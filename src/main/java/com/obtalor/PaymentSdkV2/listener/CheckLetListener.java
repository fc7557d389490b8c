package com.obtalor.PaymentSdkV2.listener;

public interface CheckLetListener {

    /**
     * @param msg 检查结果码
     */
    public void onResult(int msg);
}
