/*
 * Reads and writes string and int values in the app-private SharedPreferences file "game_file".
 * Each read and write is logged with its key, value and package name. set uses apply, so the new
 * value is visible to reads at once while the disk write finishes in the background.
 */
package com.obtalor.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreSaver {
	public static void set(Context context, String key, String value) {
		SharedPreferences sp = 
			context.getSharedPreferences("game_file", Activity.MODE_PRIVATE);
		sp.edit().putString(key, value).apply();
		GLog.i("set [" + key + " => " + value + "]" + context.getPackageName());
	}
	
	public static void set(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(
				"game_file",
				Activity.MODE_PRIVATE);
		sp.edit().putInt(key, value).apply();
		GLog.i("set [" + key + " => " + value + "]" + context.getPackageName());
	}
	
	/**
	 * Returns defVal only when the key is absent.
	 */
	public static String get(Context context, String key, String defVal) {
		SharedPreferences sp =
			context.getSharedPreferences(
				"game_file",
				Activity.MODE_PRIVATE);
		String ret = sp.getString(key, defVal);
		GLog.i("get [" + key + " => " + ret + "]" + context.getPackageName());
		return ret;
	}
	
	/**
	 * SharedPreferences.getInt throws ClassCastException if the key was stored as a string by the
	 * other set overload.
	 */
	public static int get(Context context, String key, int defVal) {
		SharedPreferences sp =
			context.getSharedPreferences(
				"game_file",
				Activity.MODE_PRIVATE);
		int ret = sp.getInt(key, defVal);
		GLog.i("get [" + key + " => " + ret + "]" + context.getPackageName());
		return ret;
	}
}
