/*
 * Sends JSON posts through HttpClientSupport and, only in test mode, records each request and its
 * result in per-launch files under the app's external "logs" directory. Each post method logs the
 * request, makes the call, then logs the result, so a call writes two entries. For each request,
 * writeToFile also keeps a timestamp-to-URL history and a per-URL counter. When one URL or all
 * URLs are hit too often, it shows a toast and writes an error line. File names start with the
 * startup count, so each launch gets its own set of files.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.support.utils.HttpClientSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONObject;

public class HttpClientUtil {
	private final static String TAG = "HttpClientUtil";

	/**
	 * Logs the request before the call and the response after it, and returns the result
	 * unchanged.
	 */
	public static String postJSON(String url, JSONObject jb) {
		writeToFile(url, jb, "", true);
		String result = HttpClientSupport.post2(url, jb);
		writeToFile(url, jb, result, false);
		return result;
	}

	/**
	 * Follows the same sequence as postJSON but sends through post4.
	 */
	public static String postValid(String url, JSONObject jb) {
		writeToFile(url, jb, "", true);
		String result = HttpClientSupport.post4(url, jb);
		writeToFile(url, jb, result, false);
		return result;
	}

	/**
	 * Appends one line to <startup count>_log.txt and echoes it to Log.d. It does nothing outside
	 * test mode or when no context is available, and it only prints I/O errors.
	 */
	private static void writeLog(String log_msg) {
		if (!Utils.isTestMode())
			return;
		Context context = SdkAPI.getContext();
		if (context == null)
			return;
		BufferedWriter out = null;
		FileWriter fw = null;
		int startup_times = SharedPreferencesDataManager.getStartUpTimes();
		try {
			File filesDir = context.getExternalFilesDir("logs");
			File file = new File(filesDir, startup_times + "_log.txt");

			fw = new FileWriter(file, true);
			out = new BufferedWriter(fw);
			Log.d(TAG, log_msg);
			out.write(log_msg);
			out.newLine();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * 记录请求与回应情况到本地
	 */
	private static void writeToFile(String url, JSONObject param,
			String result, boolean isReq) {
		if (!Utils.isTestMode())
			return;
		Context context = SdkAPI.getContext();
		if (context == null)
			return;
		BufferedWriter out = null;
		FileWriter fw = null;
		int startup_times = SharedPreferencesDataManager.getStartUpTimes();
		try {
			File filesDir = context.getExternalFilesDir("logs");
			// Holds the raw request and result lines, and each line written here is also copied
			// into the _log.txt file by writeLog.
			File file = new File(filesDir, startup_times + "_sub.txt");

			fw = new FileWriter(file, true);
			out = new BufferedWriter(fw);
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.SSS");
			String content;
			if (isReq) {
				content = String.format("%s %s[请求] 参数[%s]",
						sdf.format(new Date()), url, param.toString());
			} else {
				content = String.format("%s %s[结果] 参数[%s] 为 %s",
						sdf.format(new Date()), url, param.toString(), result);
			}
			writeLog(content);
			out.write(content);
			out.newLine();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

		// The frequency checks and counters run only for requests, so each post is counted once.
		if (!isReq)
			return;
		FileInputStream fis = null;
		ArrayList<Long> listForUrl = new ArrayList<Long>();
		ArrayList<Long> listAll = new ArrayList<Long>();
		try {
			File filesDir = context.getExternalFilesDir("logs");
			// A Properties file mapping millisecond timestamps to URLs; two requests in the same
			// millisecond share a key, and the later one overwrites the earlier.
			File file = new File(filesDir, startup_times + "_history.txt");
			if (!file.exists()) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);

			Properties property = new Properties();

			property.load(fis);

			// The lists are built before the current request is added, so the counts below cover
			// only earlier requests.
			Iterator<Object> it = property.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next().toString();
				String val = property.getProperty(key);

				if (val.equals(url)) {
					listForUrl.add(Long.parseLong(key));
				}
				listAll.add(Long.parseLong(key));
			}

			fis.close();
			fis = null;

			long nowTime = System.currentTimeMillis();
			property.setProperty(nowTime + "", url);
			fw = new FileWriter(file);
			// The whole history is rewritten with the new entry each time, so the file grows by
			// one entry per request during the launch.
			property.store(fw, null);

			int compareForUrlAtOneMins = 0;
			// Stays 0 when the URL has no earlier request, which makes the gap below equal to
			// nowTime and skips every timing warning.
			long lastTime = 0;
			for (int i = 0; i < listForUrl.size(); i++) {
				long tmp = listForUrl.get(i);
				if (nowTime - tmp <= 1 * 60 * 1000) {
					compareForUrlAtOneMins++;
				}
				if (tmp > lastTime) {
					lastTime = tmp;
				}
			}

			int compareAtOneMins = 0;
			for (int i = 0; i < listAll.size(); i++) {
				long tmp = listAll.get(i);
				if (nowTime - tmp <= 1 * 60 * 1000) {
					compareAtOneMins++;
				}
			}

			String message = "";
			if (compareForUrlAtOneMins >= 10) {
				message = message + " 1分钟之内请求次数过多，请检查是否需要优化;";
			}

			// The gap since the previous request to the same URL picks one warning level. For
			// example, a gap of 500 ms fails the 10 ms check and passes the 1000 ms one, giving
			// the one-second warning.
			long time = nowTime - lastTime;
			if (time <= 10) {
				message = message + " 10毫秒之内有重复请求，请检查是否需要优化[严重];";
			} else {
				if (time <= 1000) {
					message = message + " 1秒之内有重复请求，请检查是否需要优化[警告];";
				} else {
					if (time <= 3000) {
						message = message + " 3秒之内有重复请求，请检查是否需要优化[建议];";
					}
				}
			}

			// The URL is prefixed only to URL-specific warnings; the all-requests warning is
			// appended after it without the URL.
			if (!TextUtils.isEmpty(message)) {
				message = url + message;
			}

			if (compareAtOneMins >= 10) {
				message = message
						+ " [在一分钟之内所有请求量超过10条,请查看是否需要进行优化]";
			}

			if (!TextUtils.isEmpty(message)) {
				SdkAPI.showToastT(message);
				writeLog("ERROR: " + message);
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

		try {
			File filesDir = context.getExternalFilesDir("logs");
			// Per-URL request counter stored as URL to count; a missing URL starts at "0", so its
			// first request records 1.
			File file = new File(filesDir, startup_times + "_map.txt");
			if (!file.exists()) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);

			Properties property = new Properties();

			property.load(fis);
			String mapValue = property.getProperty(url, "0");
			int nowCount = Integer.parseInt(mapValue) + 1;

			property.setProperty(url, nowCount + "");

			fis.close();
			fis = null;
			fw = new FileWriter(file);
			property.store(fw, null);

			writeLog(url + " ==> " + nowCount);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}
}
