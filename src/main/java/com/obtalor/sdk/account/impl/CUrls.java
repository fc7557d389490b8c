/*
 * Defines channel account endpoint addresses, each made by appending a short path to one shared
 * root.
 */
package com.obtalor.sdk.account.impl;

public class CUrls {

	private static final String URL_ROOT = "https://unify.gamesdk.example/ac/";

	/** 获取渠道openid */
	public static final String URL_GET_CHANNEL_OPENID = URL_ROOT + "getOpenid";

	/** 渠道登录绑定 */
	public static final String URL_BIND_CHANNEL_LOGIN = URL_ROOT + "lgPlt";

}
