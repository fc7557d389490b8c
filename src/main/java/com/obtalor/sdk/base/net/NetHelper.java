/*
 * Posts JSON parameters to a URL through HttpClientSupport.post4 and returns its string reply
 * unchanged.
 */
package com.obtalor.sdk.base.net;

import com.support.utils.HttpClientSupport;

import org.json.JSONObject;

public class NetHelper {
	public static String postJSON(String url, JSONObject params) {
		return HttpClientSupport.post4(url, params);
	}
}
