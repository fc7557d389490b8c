/*
 * Returns a new Protocol for a channel login; JSON errors while building the plat and username
 * parameters are printed, not thrown.
 */
package com.obtalor.sdk.account.impl;

import com.obtalor.sdk.base.model.Protocol;

import org.json.JSONObject;

public class ChannelNetHelper {

	public static Protocol doChannelLogin(String plat, String username) {
		Protocol protocol = new Protocol();
		try {
			JSONObject param = new JSONObject();
			param.put("plat", plat);
			param.put("username", username);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return protocol;
	}
}
