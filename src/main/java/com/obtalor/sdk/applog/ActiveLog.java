/*
 * Activation log record of type TYPE_ACTIVE that carries a count under the key times.
 */
package com.obtalor.sdk.applog;

import org.json.JSONObject;

class ActiveLog extends ILog {

	private int activeTimes = 0;
	
	ActiveLog(int activeTimes) {
		super(ILog.TYPE_ACTIVE);
		this.activeTimes = activeTimes;
	}
	
	ActiveLog(JSONObject json) {
		super(json);
	}
	
	@Override
	void writeToJson(JSONObject json) {
		super.writeToJson(json);
		try {
			json.put("times", activeTimes);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	@Override
	void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		try {
			// A record without a times key parses to -1 rather than 0.
			activeTimes = json.optInt("times", -1);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
}
