package com.obtalor.sdk.base;

import android.os.Handler;
import android.widget.Toast;

public class GHandler {
	private static Handler mHandler = null;

	public static void doInit() {
		mHandler = new Handler();
	}

	/**
	 *         show toast
	 * @param msg
	 */
	public static void showToast(final String msg) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(SDKConfig.getApp(), msg,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 *         make a task to run on main thread.
	 * @param r
	 */
	public static void runOnMainThread(Runnable r) {
		mHandler.post(r);
	}

	/**
	 * wait for time millis
	 * @param r
	 * @param time
	 */
	public static void waitForSecondMillis(Runnable r, long time) {
		mHandler.postDelayed(r, time);
	}

	/**
	 * cancel the task.
	 * @param r
	 */
	public static void cancel(Runnable r) {
		mHandler.removeCallbacks(r);
	}
}
