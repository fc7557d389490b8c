/*
 * Holder for a real-name check outcome: success, user name, code, message, age, and raw login and
 * user data strings.
 */
package com.obtalor.PaymentSdkV2;

public class ChannelRealNameResult {
	/**
	 * 登录是否成功
	 */
    public boolean isSuccess ;
    /**
     * 用户名
     */
    public String username;
    /**
     * 错误码
     */
    public String code;
    /**
     * 描述
     */
    public String msg;
    /**
     * 年龄
     */
    public int age;

	public String loginData;
	
    public String userData;
}
