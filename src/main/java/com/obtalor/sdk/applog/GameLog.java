/*
 * Event log record that pairs a group with an action. It is written under the keys event and
 * action, uploaded to the events endpoint from getUrl, and missing keys parse to empty strings.
 */
package com.obtalor.sdk.applog;

import org.json.JSONObject;

public class GameLog extends ILog{

	private String group;
	private String action;

	GameLog(JSONObject json) {
		super(json);
	}

	GameLog(String g, String a) {
		super(ILog.TYPE_GAME_LOG);
		group = g;
		action = a;
	}

	@Override
	void writeToJson(JSONObject json) {
		super.writeToJson(json);
		try {
			// The group is stored under the key event, not group.
			json.put("event", group);
			json.put("action", action);
		} catch (Throwable t) {
			t.printStackTrace();
		}	
	}

	@Override
	void parseFromJson(JSONObject json) {
		super.parseFromJson(json);
		try {
			group = json.optString("event", "");
			action = json.optString("action", "");
		} catch (Throwable t) {
			t.printStackTrace();
		}	
	}

	@Override
	String getUrl() {
		return "http://netlog.example/log/eventsLog";
	}
	

}
