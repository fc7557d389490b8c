/*
 * Base of all log records: a numbered, time-stamped entry with a type code, built either fresh or
 * from a stored JSON record. Subclasses add their own fields through the writeToJson and
 * parseFromJson hooks.
 */
package com.obtalor.sdk.applog;

import org.json.JSONObject;

abstract class ILog {

	static final int TYPE_ACTIVE = 1;// 激活
	static final int TYPE_ACCOUNT_REGISTER = 2;// 账号注册
	static final int TYPE_ACCOUNT_LOGIN = 3;// 账号登录
	static final int TYPE_CRASH_LOG = 4;
	static final int TYPE_GAME_LOG = 5;

	private long logId;
	private long localTime;
	private int logType;
	
	ILog(JSONObject json) {
		logId = json.optLong("logId", 0);
		logType = json.optInt("logType", -1);
		localTime = json.optLong("localTime", 0);
		parseFromJson(json);
	}
	
	ILog(int type) {
		this.logId = IDCreator.get();
		// Creation time in whole seconds since the epoch.
		this.localTime = System.currentTimeMillis() / 1000;
		this.logType = type;
	}
	
	long getLocalTime() {return localTime;}
	
	long getLogId() {
		return logId;
	}
	
	int getLogType() {
		return logType;
	}
	
	String getUrl() {return "";}
	
	/**
	 * The full record with the base keys, in the form the JSON constructor reads back.
	 */
	final JSONObject toWriteData() {
		JSONObject json = new JSONObject();
		try {
			json.put("logId", logId);
			json.put("logType", logType);
			json.put("localTime", localTime);
			writeToJson(json);
		} catch (Throwable t) {
			t.printStackTrace();
		}			
		return json;
	}
	
	/**
	 * Holds only the subclass fields; id, type and time are not part of the upload.
	 */
	final JSONObject getSendData() {
		JSONObject json = new JSONObject();
		writeToJson(json);	
		return json;
	}
	void writeToJson(JSONObject json) {

	}
	void parseFromJson(JSONObject json) {

	}
}
