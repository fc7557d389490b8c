/*
 * Parses the user record returned by the server, keeping the raw JSON, the username and the guid,
 * which is exposed as the platform UID.
 */
package com.obtalor.sdk.account.model;

import com.obtalor.sdk.base.model.Protocol;

import org.json.JSONObject;

/**
 * 服务端返回的用户信息
 * */
public class Account implements Protocol.IServerDataParse<Account> {

	private JSONObject mOriJson;
	private String platUID;
	private String username;

	public Account() {
	}

	@Override
	public boolean parse(JSONObject json) {
		mOriJson = json;
		
		// Missing keys become empty strings rather than null, and parse reports success for any
		// object it is given.
		username = json.optString("username", "");
		platUID = json.optString("guid", "");

		return true;
	}
	
	public String getPlatUID() {
		return platUID;
	}
	public String getUsername() {
		return username;
	}
}
