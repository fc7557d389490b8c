/*
 * Uploads a log on the thread pool by posting its send data to the log's url, and keeps it in
 * AppLogCache until the server's reply carries status 1.
 */
package com.obtalor.sdk.applog;

import android.text.TextUtils;

import com.obtalor.sdk.base.utils.ThreadPool;
import com.support.utils.HttpClientSupport;

import java.util.HashSet;

import org.json.JSONObject;

public class AppLogReport {

	/**
	 * Ids of uploads in flight; a repeat sendLog for one of them is ignored.
	 */
	private static HashSet<Long> sendings = new HashSet<Long>();
	
	public static void sendLog(final ILog log) {
		if (log == null) {
			return;
		}
		if (sendings.contains(log.getLogId())) {
			return;
		}
		sendings.add(log.getLogId());
		ThreadPool.getThreadPool().execute(new Runnable() {
			
			@Override
			public void run() {
				JSONObject params = log.getSendData();
				String url = log.getUrl();
				// Log types whose getUrl is empty are neither cached nor sent.
				if (TextUtils.isEmpty(url)) {
					return;
				}
				AppLogCache.addCache(log);
				String s = HttpClientSupport.post2(url, params);
				boolean sendSuccess = false;
				try {
					JSONObject object = new JSONObject(s);
					sendSuccess = object.optInt("status", 0) == 1;//成功
				} catch (Throwable t) {
					t.printStackTrace();
				} finally {
					if (sendSuccess) {
						AppLogCache.removeCache(log);
					}
					// Cleared even when the send fails, so the same log can be sent again.
					sendings.remove(log.getLogId());
				}
			}
		});
		
	}
	
}
