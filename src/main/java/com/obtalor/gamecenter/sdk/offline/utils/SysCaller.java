/*
 * Launches other apps and pages through Intents. It can open a URL in a viewer, start an app by
 * its launch intent, or open a store or game-center page for a game. For some markets a deep link
 * is chosen by comparing the market package name. isInstall and getApplicationName query
 * PackageManager. Most starts add FLAG_ACTIVITY_NEW_TASK so they can be made from a non-Activity
 * context; the component-launch branch and one deep-link branch of startNewIntent do not set it.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class SysCaller {

	public static void callWebBrowser(Context context, String url) {
		Intent nIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the activity start from a non-Activity context such as an application
		// context.
		nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri content_url = Uri.parse(url);
		nIntent.setData(content_url);
		context.startActivity(nIntent);
	}

	/**
	 * Any exception, including NameNotFoundException for an absent package, yields false.
	 */
	public static boolean isInstall(Context c, String pkg) {
		try {
			PackageInfo packInfo = c.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			if (packInfo != null) {
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	public String getPackageName(Context mContext) {
		return mContext.getPackageName();
	}

	public String getApplicationName(Context mContext) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mContext.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	public static void openApp(String pkg, Context mContext) {
		PackageManager pm = mContext.getPackageManager();
		// Starts whatever activity the package declares as its default launcher entry.
		Intent intent = pm.getLaunchIntentForPackage(pkg);
		mContext.startActivity(intent);
	}

	public static void startIntent(Context mContext, Uri uri, String strMarket) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// An empty market string leaves the intent unrestricted, so the system resolves the uri.
		// Otherwise only that package may handle it.
		if (!strMarket.equals("")) {
			intent.setPackage(strMarket);
		}
		mContext.startActivity(intent);
	}

	public static void startNewIntent(Context mContext, Uri uri, String gamePkg, String strMarket) {
		// For this market package, gamePkg is used as the activity class name inside strMarket in
		// an explicit component launch. The next two markets build their own URIs from gamePkg and
		// ignore uri. Every other market follows the same path as startIntent.
		if (strMarket.equals("com.obtalor.community")) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(strMarket, gamePkg);
			intent.setComponent(cn);
			mContext.startActivity(intent);
		} else {
			if (strMarket.equals("com.nearme.gamecenter")) {
				uri = Uri.parse("oaps://gc/dt?id=" + gamePkg);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setPackage("com.nearme.gamecenter");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				if (strMarket.equals("com.vivo.game")) {
					new Intent(Intent.ACTION_VIEW, uri);
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					// This branch sets no package and no flags, so the scheme alone selects the
					// handler.
					intent.setData(Uri.parse(
							"vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + gamePkg + "&t_from=Privilege_" + gamePkg));
					mContext.startActivity(intent);
				} else {
					if (strMarket.equals("com.xiaomi.gamecenter")) {
						// Only for this market is uri replaced; it then takes the generic path,
						// which restricts the intent to strMarket.
						uri = Uri.parse("migamecenter://details?pkgname=" + gamePkg);
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (!strMarket.equals("")) {
						intent.setPackage(strMarket);
					}
					mContext.startActivity(intent);
				}
			}
		}
	}
}
