/*
 * Static entry points that wrap events and crashes in log records and pass them to AppLogReport
 * for upload. initLog must run first so that log ids continue from the saved counter; it also
 * flushes the log cache. Game events are filtered by a server switch, and SDK events by a
 * parameter and by the player's privacy consent.
 */
package com.obtalor.sdk.applog;

import android.content.Context;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.event.GEvents;
import com.obtalor.sdk.base.event.GEventsDispatcher;

import org.json.JSONObject;

public class AppLog {
	
	/**
	 * While this is false, the account register and login reporters return at once.
	 */
	private static final boolean isOpen = false;
	
	static void initLog(Context context) {
		IDCreator.initCreator();
		AppLogCache.flushLog(context);
	}

	private static void reportActiveLog() {
	}
	
	public static void reportAccountRegisterLog(String uname, String plat) {
		if (!isOpen) {
			return;
		}
	}
	
	public static void reportCrashLog(String cause, String stack) {
		String s = stack;
		// Stacks longer than 6144 characters are cut, so a 10000-character stack is sent as its
		// first 6144.
		if (stack.length() > 6 * 1024) {
			s = stack.substring(0, 6 * 1024);
		}
		CrashLog log = new CrashLog(cause, s);
		AppLogReport.sendLog(log);
	}
	
	public static void reportAccountLoginLog(String uname, String plat) {
		if (!isOpen) {
			return;
		}
	}
	
	public static void reportSDKEvents(final String group, final String action) {
		// A sys_events parameter of 1 turns SDK event reporting off.
		if ("1".equals(ParamManager.getParamsKey("sys_events", "0"))) {
			return;
		}
		boolean isAlreadyAllowPrivacy = SharePreSaver.get(SDKConfig.getApp(), "__allow_privacy__", 0) == 1;
		if (isAlreadyAllowPrivacy) {
			GameLog log = new GameLog(group, action);
			AppLogReport.sendLog(log);
		} else {
			GEventsDispatcher.registerEvents("__allow_privacy__", new GEvents() {
				@Override
				public void onEvent(String eventName, JSONObject params) {
					GameLog log = new GameLog(group, action);
					AppLogReport.sendLog(log);
				}
			});
		}
	}
	
	public static void reportGameLog(final String group, final String action) {
		if (!GameEventsSwichManager.checkCanUpload(group)) {
			GLog.i("事件("+group+")不需要发送， 服务器未开启");
			return;
		}
		GameLog log = new GameLog(group, action);
		AppLogReport.sendLog(log);
	}
	
	public static void reportSDKLog(String group, String action) {
		GameLog log = new GameLog(group, action);
		AppLogReport.sendLog(log);
	}
	
}
