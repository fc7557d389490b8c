/*
 * Stores small string records under a named file in two places: the app's private
 * SharedPreferences and a properties file on external storage, so either copy can answer a read.
 * Writes pass the key and value through UserMgr.revert before storing. Reads first try the
 * reverted key and map the result through UserMgr.deRevert, and fall back to the raw key if that
 * finds nothing. Each public operation handles SharedPreferences first and then the file; the file
 * side runs only when getRecordFile finds an SD card. The file helpers catch and log their
 * exceptions, so a failure there leaves the preference side as already written.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.p307.UserMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONObject;

public class RecordUtil {

	/**
	 * Both stores receive the same transformed key and value, which is the form the first pass of
	 * readRecord looks up.
	 */
	public static void writeRecord(Context context, String file, String key, String value) {
		key = UserMgr.revert(key);
		value = UserMgr.revert(value);
		writeSharedPreferences(context, file, key, value);
		writeProperties(context, file, key, value);
	}

	private static void writeSharedPreferences(Context context, String file, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();
	}

	private static void writeProperties(Context context, String file, String key, String value) {
		try {
			final File record = getRecordFile(context, file);
			// getRecordFile creates the file when it is missing, so this check mainly filters the
			// null it returns when there is no SD card.
			if (record != null && record.exists()) {
				// This is a read-modify-write: the whole file is loaded, one entry is changed, and
				// the whole file is rewritten.
				final Properties properties = getPropertiesFormFile(record);
				properties.setProperty(key, value);
				savePropertiesToFile(properties, record);
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
	}

	/**
	 * Deletes both the raw key and its reverted form from both stores. This covers entries written
	 * by writeRecord and any entries stored under the plain key.
	 */
	public static void removeRecord(Context context, String file, String key) {
		removeSharedPreferences(context, file, key);
		removeProperties(context, file, key);
		key = UserMgr.revert(key);
		removeSharedPreferences(context, file, key);
		removeProperties(context, file, key);
	}

	private static void removeSharedPreferences(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	private static void removeProperties(Context context, String file, String key) {
		try {
			final File record = getRecordFile(context, file);
			if (record != null && record.exists()) {
				final Properties properties = getPropertiesFormFile(record);
				properties.remove(key);
				savePropertiesToFile(properties, record);
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
	}

	/**
	 * The first pass reverts the key and deRevert's the value, which matches what writeRecord
	 * stored. Only if that yields null or an empty string does a second pass use the key unchanged
	 * and return the stored value as is.
	 */
	public static String readRecord(Context context, String file, String key) {
		String result = readRecord(context, file, key, true);
		if (TextUtils.isEmpty(result)) {
			result = readRecord(context, file, key, false);
		}
		return result;
	}

	private static String readRecord(Context context, String file, String key, boolean isRevert) {
		if (isRevert) {
			key = UserMgr.revert(key);
		}
		String result = readSharedPreferences(context, file, key);
		// The file is consulted only when preferences hold nothing, or an empty string, for this
		// key.
		if (TextUtils.isEmpty(result)) {
			result = readProperties(context, file, key);
		}
		if (isRevert) {
			// deRevert runs on whatever was found, including null when neither store has the key.
			result = UserMgr.deRevert(result);
		}
		return result;
	}

	private static String readProperties(Context context, String file, String key) {
		String result = null;
		try {
			final File record = getRecordFile(context, file);
			if (record != null && record.exists()) {
				final Properties properties = getPropertiesFormFile(record);
				result = properties.getProperty(key);
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return result;
	}

	private static String readSharedPreferences(Context context, String file, String key) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// The null default makes a missing key read as null, which sends readRecord on to the
		// file.
		String result = sp.getString(key, null);
		return result;
	}

	/**
	 * Uses the whole preferences map and falls back to the properties file only when that map is
	 * null or empty. Each value that parses as a JSON object is copied unchanged. Every other
	 * entry has both key and value passed through deRevert, so the returned map can mix both
	 * forms. The result can be null when neither store yields entries.
	 */
	public static HashMap<String, String> readAllRecord(Context context, String file) {
		HashMap<String, String> result = null;
		result = readAllSharedPreferences(context, file);
		if (result == null || result.size() <= 0) {
			result = readAllProperties(context, file);
		}
		if (result != null && !result.isEmpty()) {
			Iterator<String> keys = result.keySet().iterator();
			HashMap<String, String> map = new HashMap<String, String>();
			while (keys.hasNext()) {
				String key = keys.next();
				String value = result.get(key);
				try {
					// The JSONObject is built only to test parsing; any throw, including one for
					// non-JSON text, selects the deRevert branch.
					new JSONObject(value);
					map.put(key, value);
				} catch (Exception e) {
					map.put(UserMgr.deRevert(key), UserMgr.deRevert(value));
				}
			}
			result = map;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, String> readAllSharedPreferences(Context context, String file) {
		HashMap<String, String> result = null;
		try {
			SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
			result = (HashMap<String, String>) sp.getAll();

		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return result;
	}

	private static HashMap<String, String> readAllProperties(Context context, String file) {
		HashMap<String, String> result = null;
		try {
			File record = getRecordFile(context, file);
			Properties properties = getPropertiesFormFile(record);
			Set<Map.Entry<Object, Object>> entrySet = properties.entrySet();
			Iterator<Map.Entry<Object, Object>> iterator = entrySet.iterator();
			// For an empty file, result stays null, which readAllRecord handles as no data.
			if (iterator.hasNext()) {
				result = new HashMap<String, String>();
				while (iterator.hasNext()) {
					Map.Entry<Object, Object> entry = iterator.next();
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					result.put(key, value);
				}
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return result;
	}

	/**
	 * Empties the preferences file and deletes the record file; the next getRecordFile call
	 * recreates the file empty.
	 */
	public static void clearRecord(Context context, String file) {
		clearSharedPreferences(context, file);
		clearProperties(context, file);
	}

	private static void clearSharedPreferences(Context context, String file) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	private static void clearProperties(Context context, String file) {
		try {
			File record = getRecordFile(context, file);
			record.delete();
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
	}

	/**
	 * Returns null when the file is null or missing, or when loading throws.
	 */
	private static Properties getPropertiesFormFile(File record) {
		Properties result = null;
		try {
			if (record != null && record.exists()) {
				Properties properties = new Properties();
				FileInputStream fis = new FileInputStream(record);
				properties.load(fis);
				fis.close();
				result = properties;
			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return result;
	}

	private static void savePropertiesToFile(Properties properties, File record) {
		try {
			FileOutputStream fos = new FileOutputStream(record);
			properties.store(fos, null);
			fos.close();
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
	}

	/**
	 * Builds the path as external storage root + "/" + Constants.getRecordPath() + file + ".rd",
	 * creating the directory and an empty file on demand. No separator is inserted between the
	 * record path and the name, so the configured path must end with one. Returns null when there
	 * is no SD card or when creation throws.
	 */
	private static File getRecordFile(Context context, String file) {
		try {
			if (Utils.hasSdCard()) {
				String recordDirPath = Environment.getExternalStorageDirectory() + "/" + Constants.getRecordPath();
				String recordPath = recordDirPath + file + ".rd";
				File dir = new File(recordDirPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File record = new File(recordPath);
				if (!record.exists()) {
					record.createNewFile();
				}
				return record;

			}
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		return null;
	}

}
