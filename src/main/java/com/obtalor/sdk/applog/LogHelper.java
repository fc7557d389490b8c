/*
 * Rebuilds a stored log from JSON by its logType; null input, a missing type, register type 2 or
 * any unknown type gives null.
 */
package com.obtalor.sdk.applog;

import org.json.JSONObject;

public class LogHelper {

	static ILog parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		int type = json.optInt("logType", 0);
		switch (type) {
		case ILog.TYPE_ACTIVE:
			return new ActiveLog(json);
		case ILog.TYPE_CRASH_LOG:
			return new CrashLog(json);
		case ILog.TYPE_ACCOUNT_LOGIN:
			return new AccountLoginLog(json);
		case ILog.TYPE_GAME_LOG:
			return new GameLog(json);
		}
		return null;
	}
}
