/*
 * Crash log record that holds a cause and a stack trace, stored under the keys cause and data and
 * uploaded to the error-log endpoint that getUrl returns.
 */
package com.obtalor.sdk.applog;

import org.json.JSONObject;

public class CrashLog extends ILog{

	private String cause;
	private String stack;

	public CrashLog(JSONObject json) {
		super(json);
	}

	public CrashLog(String cause, String stack) {
		super(ILog.TYPE_CRASH_LOG);
		this.cause = cause;
		this.stack = stack;
	}

	@Override
	void writeToJson(JSONObject json) {
		super.writeToJson(json);
		try {
			json.put("cause", cause);
			// The stack is stored under the key data, which parseFromJson reads back.
			json.put("data", stack);
		} catch (Throwable t) {
			t.printStackTrace();
		}	
	}

	@Override
	void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		try {
			cause = json.optString("cause", "");
			stack = json.optString("data", "");
		} catch (Throwable t) {
			t.printStackTrace();
		}	
	}

	@Override
	String getUrl() {
		return "http://netlog.example/log/uploadErrorLog";
	}
	

}
