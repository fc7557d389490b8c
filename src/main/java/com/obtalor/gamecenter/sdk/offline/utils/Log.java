/*
 * Forwards log calls to HttpClientSupport: e uses printE, and i, w, d and v all use printI.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.support.utils.HttpClientSupport;

/**
 * Log日志封装类
 */
public class Log {

	public static void i(String msg, String msg2) {
		HttpClientSupport.printI(msg, msg2);
	}

	/**
	 * Does nothing with the exception, so stack traces passed here are not printed.
	 */
	public static void printStackTrace(Exception ex) {	
	}

	public static void e(String msg, String msg2) {
		HttpClientSupport.printE(msg, msg2);
	}

	public static void w(String msg, String msg2) {
		HttpClientSupport.printI(msg, msg2);
	}

	public static void d(String msg, String msg2) {
		HttpClientSupport.printI(msg, msg2);
	}

	public static void v(String msg, String msg2) {
		HttpClientSupport.printI(msg, msg2);
	}

}
