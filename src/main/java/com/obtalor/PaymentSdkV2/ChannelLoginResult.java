/*
 * Mutable holder for a channel login outcome, filled through public fields.
 */
package com.obtalor.PaymentSdkV2;

public class ChannelLoginResult {
	/**
	 * 登录是否成功
	 */
    public boolean isSuccess ;
    /**
     * 用户名
     */
    public String username;
    /**
     * 描述
     */
    public String msg;

    public String code;

}
