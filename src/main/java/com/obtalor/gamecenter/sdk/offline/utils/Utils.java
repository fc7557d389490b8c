/*
 * Collects static helpers for an offline game SDK: device and app facts, network and permission
 * checks, a stored UUID and a pending order file, resource lookups, toasts, and runtime switches.
 * Several methods read files, either under external storage or in the app's private files
 * directory, and cache the result in static fields so later calls skip the I/O. Config values come
 * from two property files bundled with the app, each loaded once on first use. The
 * virtual-environment check feeds a blocking dialog that ends the process when either button is
 * pressed.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.utils.FileUtil;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.support.utils.HttpClientSupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

public class Utils {

	/**
	 * Tri-state cache for isSendTestLog: -1 means not yet checked, 0 means off and 1 means on.
	 */
	private static int log_Flag = -1;

	public static boolean isSendTestLog() {
		if (log_Flag >= 0) {
			return log_Flag == 1;
		}
		try {
			// Set to 0 before any work, so every early return or exception leaves the answer
			// cached as off and the file check never runs again.
			log_Flag = 0;
			if (!hasSdCard()) {
				return false;
			}

			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory().getPath())
					.append("/");
			sb.append(".aa/aa/aa/aaa.txt");
			String path = sb.toString();
			File file = new File(path);
			String content = HttpClientSupport.readFile(file);
			if (TextUtils.isEmpty(content)) {
				log_Flag = 0;
				return false;
			}
			// Two decryption passes: the file content, decrypted with a fixed key, yields the key
			// that decrypts the relative path of the marker file whose existence turns logging on.
			DES des2 = new DES("gamecenter");
			String key = des2.decrypt(content);
			DES des = new DES(key);
			String relativePath = des
					.decrypt("tc7xIMo5aX+uV+KhikNcPQPOzdm4MLc5");

			path = Environment.getExternalStorageDirectory().getPath() + "/"
					+ relativePath;

			Log.e("Unity", "path = " + path);
			file = new File(path);
			if (file.exists()) {
				log_Flag = 1;
				return true;
			}
		} catch (Exception e) {
			log_Flag = 0;
			Log.e("Unity", e.getMessage());
		}
		return false;
	}

	private static void initTelephoneManager(Context mcon) {
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) mcon
					.getSystemService(Context.TELEPHONY_SERVICE));
			if (telephonyManager == null) {
				return;
			}
			ActivityCompat.checkSelfPermission(mcon, "android.permission.READ_PHONE_STATE");
		} catch (Throwable t) {

		}
	}

	public static String getOpName(Context mcon) {
		return "";
	}

	/**
	 * 手机总内存
	 *
	 * @param context 上下文
	 * @return 总内存（MB）
	 */
	public static long getTotalMemory(Context context) {
		String meminfoPath = "/proc/meminfo";
		String firstLine;
		String[] fields;
		long totalKb = 0;
		try {
			FileReader fileReader = new FileReader(meminfoPath);
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			// Only the first line is read, and the value is taken as the second
			// whitespace-separated field; for "MemTotal:  3921344 kB" that is 3921344 kB, and
			// 3921344 / 1024 returns 3829.
			firstLine = reader.readLine();// meminfo 第一行是总内存
			fields = firstLine.split("\\s+");
			totalKb = Integer.valueOf(fields[1]).intValue();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Stays 0 when the read fails, so callers get 0 MB rather than an exception.
		return totalKb / 1024;
	}

	/**
	 * Caches the channel id; an empty value counts as not loaded, so an empty result is looked up
	 * again on the next call.
	 */
	private static String chanid = "";

	public static String getChannelId(Context ctx) {
		try {
			if (TextUtils.isEmpty(chanid))
				chanid = getChannelId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chanid;
	}

	public static final boolean hasSdCard() {

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				Activity mActivity = SdkAPI.getActivity();
				if (!hasStoragePermission(mActivity)) {
					return true;
				} else {

					return true;
				}
			} catch (Throwable t) {
				if (t != null)
					t.printStackTrace();
			}
		} else {
			return false;
		}
		return false;
	}

	public static boolean hasStoragePermission(Activity mActivity) {

		return isPermissionGet(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 判断是否接收到了权限
	 *
	 * @param activity       上下文
	 * @param PermissionName 权限名
	 * @return true  正常获得权限
	 * false 无权限
	 */
	public static boolean isPermissionGet(Activity activity, String PermissionName) {
		try {

			// Any exception here, such as from a null activity, falls through to the false return
			// below.
			int permission = ActivityCompat.checkSelfPermission(activity, PermissionName);
			if (permission == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static final String getVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			// Flag 1 is PackageManager.GET_ACTIVITIES; only the version name is used from the
			// result.
			pi = pm.getPackageInfo(context.getPackageName(), 1);
			return pi.versionName;
		} catch (Exception e) {
			Log.printStackTrace(e);
			return "";
		}
	}

	public static final int getVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 1);
			return pi.versionCode;
		} catch (Exception e) {
			Log.printStackTrace(e);
			// -1 is the failure marker, since a failed lookup has no real version code.
			return -1;
		}
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr == null)
				return false;
			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info == null) {// no active network
				return false;
			}
			// Both checks must pass, so a network that reports as connected but in any other state
			// still counts as unavailable.
			return info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
		} catch (Exception e) {
			return false;
		}
	}

	public synchronized static String GetUuidWithoutCreate(Context ctx) {
		if (ctx == null)
			return "";
		String cId = SdkAPI.getChannelId();
		// The new key is prefixed with the channel id, so channel "12" reads "12__key___"; the
		// bare "__key___" is the older, unprefixed key.
		String uuid_key = cId + "__key___";
		String old_key = "__key___";
		String mUUID = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE)
				.getString(uuid_key, "");
		if (!"".equals(mUUID)) {
			Log.i("Unity", "从缓存中读取到新uuid:" + mUUID);
			return mUUID;
		}
		mUUID = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString(
				old_key, "");


		// A value found only under the old key is copied to the channel key, so later calls return
		// at the first lookup; nothing is created when both keys are empty.
		if (!"".equals(mUUID)) {
			Log.i("Unity", "从缓存中读取到UUID:" + mUUID);
			ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit()
					.putString(uuid_key, mUUID).apply();
			return mUUID;
		}

		return "";
	}

	private static String orderPath = "orderinfo.txt";

	public static JSONObject getOrderInfo(Context context) {
		try {
			String file = context.getFilesDir().getAbsolutePath();
			File dir = new File(file);
			JSONObject json = FileUtil.readJSONObject(new File(dir, orderPath));
			if (json == null)
				return null;
			Log.i("SdkAPI", "orderinfo json==" + json.toString());
			// A missing file, an empty JSON object and a read error all come back as null, so
			// callers only need one check.
			return json.length() != 0 ? json : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void clearOrderInfo(Context context) {
		String file = context.getFilesDir().getAbsolutePath();
		File f = new File(file, orderPath);
		// Deletes the same file that getOrderInfo reads, so the next getOrderInfo returns null.
		if (f.exists()) f.delete();
	}

	public static int getId(Context con, String s) {
		return con.getResources().getIdentifier(s, "id", con.getPackageName());
	}

	public static int getDrawable(Context con, String s) {
		return con.getResources().getIdentifier(s, "drawable",
				con.getPackageName());
	}

	public static void showToast(final Context con, final String msg) {
		// Toasts must be shown on the main thread; from any other thread the call is posted to the
		// main looper and repeated there, where this check passes.
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showToast(con, msg);
				}
			}, 1);
			return;
		}
		Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showSysDialog(final Activity activity, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The title, message and button labels are all decoded through the same parse call with
		// argument 200.
		builder.setTitle(HttpClientSupport.parse("QiQ9EtEU5vUJGJ9GBEG/kw==", 200));
		builder.setMessage(HttpClientSupport.parse(content, 200));
		builder.setPositiveButton(HttpClientSupport.parse("GwjFNpewbUY=", 200),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						// Both buttons finish the activity and then end the whole process, so the
						// dialog has no path that lets the app keep running.
						System.exit(0);
					}
				});

		builder.setNegativeButton(HttpClientSupport.parse("BHNVXJTvZZc=", 200),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						System.exit(0);
					}
				});

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);

		// With cancel and outside-touch dismissal both off, the only way to close the dialog is
		// one of the two buttons.
		dialog.setCancelable(false);

		dialog.show();
	}

	public static void checkV() {

		if (Utils.isRunningInV()) {


			// Posted to the main thread because the dialog is created and shown from UI code; any
			// failure while showing it is swallowed.
			GHandler.runOnMainThread(new Runnable() {
				public void run() {
					try {

						GLog.i("showSysDialog");
						String content = "ZrBXp9OQMpLfaPEpF54FerocYI39V6FpRP2sDAQSe6I=";
						Utils.showSysDialog(SdkAPI.getActivity(), content);
					} catch (Throwable t) {

					}
				}
			});

		}

	}

	public static boolean isRunningInV() {
		GLog.i("isRunningInV");
		FileReader fr = null;
		BufferedReader reader = null;
		boolean frOpened = false;
		boolean readerOpened = false;
		try {
			List<String> virsualList = new ArrayList<>();
			Context context = SdkAPI.getContext();
			try {
				// The "virsualbox" parameter holds a semicolon-separated list of package names; an
				// empty value skips both checks and returns false.
				String config = ParamManager.getParamsKey("virsualbox", "");
				if (TextUtils.isEmpty(config)) {
					return false;
				}
				String[] packageNames = config.split(";");

				virsualList.addAll(Arrays.asList(packageNames));
			} catch (Throwable t) {

			}
			for (String virsual : virsualList) {
				// First check: any listed package being installed on the device counts as a hit.
				if (SysCaller.isInstall(context, virsual)) {
					return true;
				}
			}

			HashSet<String> set = new HashSet<>();
			StringBuilder sb = new StringBuilder();
			int pid = android.os.Process.myPid();

			// Second check: this process's own memory map lists every mapped file, so a listed
			// name inside a loaded library path counts as a hit.
			sb.append("/proc/").append(pid).append("/maps");

			fr = new FileReader(sb.toString());
			frOpened = true;

			reader = new BufferedReader(fr);
			readerOpened = true;

			String line;
			while ((line = reader.readLine()) != null) {
				if (line.endsWith(".so") || line.endsWith(".jar")) {
					// The text after the last space is the mapped file path; the set removes
					// duplicates from libraries mapped in several regions.
					set.add(line.substring(line.lastIndexOf(" ") + 1));
				}
			}
			Iterator<String> libs = set.iterator();
			while (libs.hasNext()) {
				String lib = libs.next();
				for (String virsual : virsualList) {
					if (lib.contains(virsual)) return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The open flags ensure only readers that were actually created get closed, including
			// when an early return or an exception happens.
			if (readerOpened) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (frOpened) {
				try {
					fr.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return false;
	}

	public static void hideBottomUIMenu(Window win) {
		try {
			// API 12 to 18 pass View.GONE as the visibility flags; API 19 and later use sticky
			// immersive mode; API 11 and below are left unchanged.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
				View v = win.getDecorView();
				v.setSystemUiVisibility(View.GONE);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				//for new api versions.
				View decorView = win.getDecorView();
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				decorView.setSystemUiVisibility(uiOptions);
			}

		} catch (Exception e) {

		}
	}

	public static boolean isTestMode() {
		try {
			// Test mode is on only while a file named lt.txt exists at the root of external
			// storage, and it is checked again on every call.
			File test = new File(Environment.getExternalStorageDirectory(), "lt.txt");
			return test.exists();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void tryShowToast(String msg) {
		try {
			// Toast and log appear only in test mode; otherwise the message is dropped.
			if (isTestMode()) {
				SdkAPI.showToastT(msg);
				Log.i("Unity", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Properties mDefaultConfig;
	private static Properties mChaConfig;

	private static String getConfigKey(String key, String defValue) {
		try {
			// Loaded once on first use; if the load returns null the field stays null, so the next
			// call tries to load it again.
			if (mDefaultConfig == null)
				mDefaultConfig = FAProperty
						.getProperty(SDKConfig.getApp(),
								"payment_res/config.txt");
			if (mDefaultConfig == null) {
				return defValue;
			}
			String v = mDefaultConfig.getProperty(key, defValue);
			// Values are trimmed so trailing spaces in the file do not break exact comparisons
			// such as the "1" check below.
			return v.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	private static String getChaKey(String key, String defValue) {
		try {

			if (mChaConfig == null)
				mChaConfig = FAProperty.getProperty(
						SDKConfig.getApp(), "cha.chg");
			if (mChaConfig == null) {
				return defValue;
			}
			String v = mChaConfig.getProperty(key, defValue);
			return v.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	public static boolean getMissOrderInfo() {
		// True only when "supplement" is exactly "1" after trimming; a missing key or a missing
		// file gives false.
		return getConfigKey("supplement", "").equals("1");
	}

	public static String getChannelId() {
		return getChaKey("channelId", "");
	}

	// 刷新媒体库里的图片
	public static void refreshImage(Context mActivity, String path) {
		try {
			mActivity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
					+ path)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
