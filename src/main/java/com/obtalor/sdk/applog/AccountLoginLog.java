/*
 * Login log record that adds a user name and a platform to the base log, written under the keys
 * username and plat and read back as empty strings when those keys are missing.
 */
package com.obtalor.sdk.applog;

import org.json.JSONObject;

public class AccountLoginLog extends ILog{

	private String username;
	private String plat;

	AccountLoginLog(JSONObject json) {
		super(json);
	}

	AccountLoginLog(String username, String plat) {
		super(ILog.TYPE_ACCOUNT_LOGIN);
		this.username = username;
		this.plat = plat;
	}

	@Override
	void writeToJson(JSONObject json) {
		super.writeToJson(json);
		try {
			json.put("username", username);
			json.put("plat", plat);
		} catch (Throwable t) {
			t.printStackTrace();
		}	
	}

	@Override
	void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		try {
			username = json.optString("username", "");
			plat = json.optString("plat", "");
		} catch (Throwable t) {
			t.printStackTrace();
		}	
	}

	

}
