/*
 * Plain mutable holder for a channel login outcome; by default a result counts as implemented and
 * as not failing on the open ID.
 */
package com.obtalor.sdk.account.inf;

/**
 * SDK对应的渠道登陆成功后返回结果
 * */
public class IChannelLoginResult {

	public boolean isSuccess;
	public boolean isOpenIdFailed=false;
	public boolean hasImpl=true;
	public String code;
	public String msg;
	/**
	 * 用户登陆的渠道
	 * */
	public String platname;
	/**
	 * 用户名
	 * */
	public String username;
}
