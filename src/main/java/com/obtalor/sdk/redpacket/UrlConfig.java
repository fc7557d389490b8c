/*
 * Holds the red-packet endpoint addresses, each formed by appending a relative path such as
 * redpacket/create to the shared server root.
 */
package com.obtalor.sdk.redpacket;

class UrlConfig {

	private static final String SERVER_ROOT = "https://acct.gamehost.example/";

	/** 发红包 */
	public static final String URL_SEND_REDPACKET = SERVER_ROOT
			+ "redpacket/create";

	/** 领取红包 */
	public static final String URL_RECEIVE_REDPACKET = SERVER_ROOT
			+ "redpacket/get";

	/** 获得红包列表 */
	public static final String URL_GET_REDPACKET_LIST = SERVER_ROOT
			+ "redpacket/getList";

}
