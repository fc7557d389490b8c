/*
 * Issues increasing log ids and saves each one through Saver, and initCreator reloads the last
 * one. With 41 saved, the next get returns and saves 42; without initCreator, numbering starts
 * again at 2.
 */
package com.obtalor.sdk.applog;

import java.util.concurrent.atomic.AtomicLong;

class IDCreator {
	
	private static AtomicLong mLng = new AtomicLong(1);
	
	static void initCreator() {
		mLng.set(getId());
	}
	
	static long get() {
		long id = mLng.addAndGet(1);
		saveId(id);
		return id;
	}
	
	private static void saveId(long id) {
		Saver.saveLong("___log_id___", id);
	}
	
	private static long getId() {
		return Saver.getLong("___log_id___");
	}
	
}
