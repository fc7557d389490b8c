/*
 * Static helpers for the ad code: package and device info, resource lookups, orientation, dp
 * conversion, connectivity, and cached channel, game and user ids. Channel and game ids are read
 * from the "cha.chg" properties through the activity held by AdAPIV2. The user id comes from
 * SdkAPI, but only after a one-time reflective check finds that class.
 */
package com.games.gp.sdks.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

/**
 * 工具类
 */
public class Utils {
	/**
	 * 获取渠道id
	 */
	public static String mChannelid = "";

	/**
	 * 获取游戏id
	 */
	public static String mAppid = "";

	/**
	 * 是否有SD卡
	 *
	 * @param context
	 */
	public static final boolean hasSdCard(Context context) {

		// Only the fully mounted state counts; read-only or removed storage returns false.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return true;
		}
		return false;
	}

	public static String getIMEI() {
		String IMEI = "";
		try {
			// Any failure, such as a missing phone permission or no activity, gives "".
			TelephonyManager TelephonyMgr = (TelephonyManager) AdAPIV2.getActivity()
					.getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = TelephonyMgr.getDeviceId();
		} catch (Exception e) {
			IMEI = "";
		}
		return IMEI;
	}

	/**
	 * 获取版本名
	 * 
	 * @param context
	 */
	public static final String getVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			GLog.ex(e);
			// A lookup failure returns "" here, while getVersionCode below returns -1 in the same
			// case.
			return "";
		}
		return info.versionName;
	}

	/**
	 * 获取版本code
	 * 
	 * @param context
	 */
	public static final int getVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			GLog.ex(e);
			return -1;
		}
		return info.versionCode;
	}

	/**
	 * 获取手机方向
	 * 
	 * @return true 横屏 false 竖屏
	 */
	public static boolean islandspace(Context context) {
		boolean flag = false;
		Configuration mConfiguration = context.getResources()
				.getConfiguration(); // 获取设置的配置信息
		if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 获取资源id
	 */
	public static int getId(Context context, String name,
			String deftype) {
		return context.getResources().getIdentifier(name, deftype,
				context.getPackageName());
	}

	/**
	 * 获取字符串资源
	 */
	public static String getString(Context context, String name, String defVal) {
		String str = "";
		int id = Utils.getId(context, name, "string");
		// getIdentifier returns 0 when no string resource has that name, so the default is used.
		if (id != 0) {
			str = context.getResources().getString(id);
		} else {
			str = defVal;
		}

		return str;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 9dp at density
		// 1.5 gives 13.5 + 0.5 = 14.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo adapter = cm.getActiveNetworkInfo();
			// Requires an active network that reports connected and is in state CONNECTED; no
			// manager or no active network gives false.
			if (adapter != null && adapter.isConnected()) {
				// 网络联接正常
				if (adapter.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}

			}

		}

		return false;
	}

	public static String getChannelId() {
		try {
			// The value is cached after the first read. A missing key makes getProperty return
			// null, which TextUtils.isEmpty treats as empty, so the file is read again on the next
			// call. Errors are swallowed and the current cached value is returned.
			if (TextUtils.isEmpty(mChannelid)) {
				java.util.Properties fa = FAProperty.getProperty(AdAPIV2.getActivity(), "cha.chg");
				mChannelid = fa.getProperty("channelId");
			}
		} catch (Throwable e) {
		}
		return mChannelid;
	}

	public static String getAppId() {
		try {
			if (TextUtils.isEmpty(mAppid)) {
				java.util.Properties fa = FAProperty.getProperty(AdAPIV2.getActivity(), "cha.chg");
				// Same caching and fallback as getChannelId, using the gameId key.
				mAppid = fa.getProperty("gameId");
			}
		} catch (Throwable e) {
		}
		return mAppid;
	}
	
	public static String getUid(){
		// This guard keeps SdkAPI from being referenced when that class is not on the classpath.
		if(hasYWSDK() == false){
			return "";
		}
		return SdkAPI.getUid();
	}
	
	/**
	 * Three-state cache: -1 means not yet checked, 1 means SdkAPI is present, 0 means it is
	 * absent.
	 */
	private static int hasYWSDKFlag = -1;
	/**
	 * 是否含有SdkAPI类
	 */
	public static boolean hasYWSDK(){
		if(hasYWSDKFlag >= 0){
			return hasYWSDKFlag == 1 ? true : false;
		}
		try {
			// The lookup runs only on the first call; catching Throwable means a linkage error
			// also marks the class as absent.
			Class.forName("com.obtalor.gamecenter.sdk.offline.api.SdkAPI");
			hasYWSDKFlag = 1;
		} catch (Throwable e) {
			hasYWSDKFlag = 0;
		}
		return hasYWSDKFlag == 1 ? true : false;
	}
	
}
