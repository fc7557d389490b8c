/*
 * Keeps ILog entries in one JSON file per log type under the app's files directory, keyed by log
 * id, so they can be sent later. addCache and removeCache each reread and rewrite a type's whole
 * file under the class lock. flushLog first prunes expired entries, then sendCachedLogs removes
 * each parsed entry from its file and passes those still within the limit to AppLogReport.sendLog.
 */
package com.obtalor.sdk.applog;

import com.support.utils.HttpClientSupport;
import android.content.Context;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class AppLogCache {

	/**
	 * 7*24*60*60 = 604800 seconds; a log whose age equals this exactly already counts as expired.
	 */
	private static long TIME_OUT_LIMIT = 7 * 24 * 60 * 60;//超时时间，与秒级时间差比较
	
	static void flushLog(Context context) {
		removeTimeoutLog();
		sendCachedLogs();
	}
	
	
	@SuppressWarnings("unchecked")
	static void sendCachedLogs() {
		// Converted to seconds because TIME_OUT_LIMIT is a count of seconds.
		long curTime = System.currentTimeMillis() / 1000;
		List<Integer> types = getAllLogTypes();
		for (int t : types) {
			JSONObject logs = readLocalCache(t);
			if (logs == null) {
				continue;
			}
			Iterator<String> it = logs.keys();
			while (it.hasNext()) {
				String key = it.next();
				try {
					JSONObject itemJson = logs.optJSONObject(key);
					ILog log = LogHelper.parse(itemJson);
					if (log == null) {
						continue;
					}
					// Removed before the age check and the send, so an entry leaves the cache
					// whether it is sent or dropped. Each call rereads and rewrites the file,
					// while this loop keeps iterating the object read above.
					removeCache(log);
					long delta = curTime - log.getLocalTime();
					if (delta >= TIME_OUT_LIMIT) {//超时
						continue;
					}
					AppLogReport.sendLog(log);
				} catch (Throwable tr) {
					tr.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private static void removeTimeoutLog() {
		long curTime = System.currentTimeMillis() / 1000;
		List<Integer> types = getAllLogTypes();
		for (int t : types) {
			JSONObject logs = readLocalCache(t);
			if (logs == null) {
				continue;
			}
			JSONObject newLogs = new JSONObject();
			Iterator<String> it = logs.keys();
			while (it.hasNext()) {
				String key = it.next();
				try {
					JSONObject itemJson = logs.optJSONObject(key);
					ILog log = LogHelper.parse(itemJson);
					if (log == null) {
						continue;
					}
					long delta = curTime - log.getLocalTime();
					if (delta >= TIME_OUT_LIMIT) {//超时
						continue;
					}
					newLogs.put(key, itemJson);
				} catch (Throwable tr) {
					tr.printStackTrace();
				}
			}
			// Rewrites only when something was left out, e.g. 5 entries with 2 expired gives 3
			// against 5; entries that failed to parse are also dropped here.
			if (newLogs.length() != logs.length()) {
				writeToLocal(t, newLogs);
			}
		}
	}
	
	static synchronized void addCache(ILog log) {
		if (log == null) {
			return;
		}
		// Logs with a type of zero or below are never stored.
		if (log.getLogType() <= 0) {
			return;
		}
		JSONObject logs = readLocalCache(log.getLogType());
		if (logs == null) {
			logs = new JSONObject();
		}
		try {
			// A second log with the same id replaces the earlier entry.
			logs.put("" + log.getLogId(), log.toWriteData());
			writeToLocal(log.getLogType(), logs);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	static synchronized void removeCache(ILog log) {
		if (log == null) {
			return;
		}
		if (log.getLogType() <= 0) {
			return;
		}
		JSONObject logs = readLocalCache(log.getLogType());
		if (logs == null) {
			return;
		}
		try {
			logs.remove("" + log.getLogId());
			writeToLocal(log.getLogType(), logs);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	private static JSONObject readLocalCache(int logType) {
		File file = getLogCacheFilePath(logType);
		// No file means nothing is cached for this type; a failed read or invalid JSON also
		// returns null.
		if (!file.exists()) {
			return null;
		}
		try {
			String s = HttpClientSupport.readFile(file);
			return new JSONObject(s);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}
	
	private static void writeToLocal(int logType, JSONObject logs) {
		try {
			File file = getLogCacheFilePath(logType);
			FileUtil.writeFile(file, logs.toString());
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	private static File getLogCacheFilePath(int logType) {
		return new File(SDKConfig.getApp().getFilesDir(), "_logs\\" +logType + ".log");
	}
	
	/**
	 * Only these types are scanned by flushLog, though addCache accepts any positive type.
	 */
	private static List<Integer> getAllLogTypes() {
		List<Integer> types = new ArrayList<Integer>();
		types.add(ILog.TYPE_ACTIVE);
		types.add(ILog.TYPE_ACCOUNT_REGISTER);
		types.add(ILog.TYPE_ACCOUNT_LOGIN);
		types.add(ILog.TYPE_CRASH_LOG);
		types.add(ILog.TYPE_GAME_LOG);
		return types;
	}
}
