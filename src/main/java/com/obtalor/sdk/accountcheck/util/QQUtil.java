/*
 * Starts QQ login by opening QQloginActivity. The result callback goes through static fields
 * because an Intent cannot carry it, so a second login started before the first one finishes
 * replaces the callback.
 */
package com.obtalor.sdk.accountcheck.util;

import android.app.Activity;
import android.content.Intent;

import com.obtalor.sdk.accountcheck.inf.IRetCallback;
import com.tencent.tauth.Tencent;

public class QQUtil {
	
	public static Tencent mTencent;
	public static Activity mactivity = null;
	    public static IRetCallback mQQLoginResultCallback = null;
	    
	    public static String getQQAppId()
	    {
	    	return GameParamsConfig.getInstance().getQQAppId();
	    }
	    
	    public static void loginQQ(Activity activity, IRetCallback mcallback)
	    {
	    	mQQLoginResultCallback = mcallback;
	    	
	     mactivity = activity;
	   
	        Intent intent = new Intent(mactivity,QQloginActivity.class);
	        
	        mactivity.startActivity(intent);


	    }

}
