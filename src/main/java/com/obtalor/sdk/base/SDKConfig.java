/*
 * Static holder for the current Activity and Application. Each getter returns null until its
 * setter has run, and setApplication also calls GHandler.doInit.
 */
package com.obtalor.sdk.base;

import android.app.Activity;
import android.app.Application;

public class SDKConfig {
	private static Activity mGlobalActivity = null;
	private static Application mApp;
	
	public static void doModuleInit(Activity act) {
		setActivity(act);
	}
	
	static void setActivity(Activity act) {
		mGlobalActivity = act;
	}
	
	public static void setApplication(Application ap) {
		mApp = ap;
		GHandler.doInit();
	}

	public static Activity getActivity() {
		return mGlobalActivity;
	}
	
	public static Application getApp() {
		return mApp;
	}
}
