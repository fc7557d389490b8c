/*
 * Thin logging front end that sends every level to HttpClientSupport.printI. The levels differ
 * only in tag and in whether "[pid]" is appended: the tagged i, d and e, the untagged e, formatI
 * and stace append it. The tagged w and the untagged i, d and w log the message as is. ex ignores
 * its tag and only prints the stack trace.
 */
package com.obtalor.sdk.base;

import com.obtalor.sdk.base.utils.Utils;
import com.support.utils.HttpClientSupport;

public class GLog {
	private static final String INTERNAL_TAG = "GSDK";

	/**
	 * Example: "hello" in process 1234 becomes "hello[1234]".
	 */
	private final static String appendExt(String msg) {
		// 增加当前进程的ID
		StringBuilder sb = new StringBuilder(msg);
		sb.append("[").append(android.os.Process.myPid()).append("]");
		return sb.toString();
	}

	public final static void i(String TAG, String msg) {
		HttpClientSupport.printI(TAG, appendExt(msg));
	}

	public final static void d(String TAG, String msg) {
		HttpClientSupport.printI(TAG, appendExt(msg));
	}

	public final static void w(String TAG, String msg) {
		HttpClientSupport.printI(TAG, msg);
	}

	public final static void e(String TAG, String msg) {
		HttpClientSupport.printI(TAG, appendExt(msg));
	}

	public final static void ex(String TAG, Throwable e) {
		e.printStackTrace();
	}

	public final static void i(String msg) {
		HttpClientSupport.printI(INTERNAL_TAG, msg);
	}

	public final static void d(String msg) {
		HttpClientSupport.printI(INTERNAL_TAG, msg);
	}

	public final static void w(String msg) {
		HttpClientSupport.printI(INTERNAL_TAG, msg);
	}

	public final static void e(String msg) {
		e(INTERNAL_TAG, msg);
	}

	public final static void ex(Throwable e) {
		ex(INTERNAL_TAG, e);
	}

	/**
	 * Uses String.format with the default locale; a format string that does not match the
	 * arguments throws IllegalFormatException to the caller.
	 */
	public final static void formatI(String format, Object... msg) {
		i(INTERNAL_TAG, String.format(format, msg));
	}

	/**
	 * The new Throwable is never thrown; it captures the current call stack, which Utils.crashInfo
	 * turns into text logged at e level under "GSDK".
	 */
	public final static void stace(String msg) {
		e(INTERNAL_TAG, Utils.crashInfo(new Throwable(msg)));
	}
}
