/*
 * Stores string pairs in the private "acc_records" preferences file. Keys and values pass through
 * HttpClientSupport.parse with 100 before writing, and the value read back passes through parse
 * with 200 before it is returned. Both methods need SDKConfig.getActivity() to be non-null;
 * otherwise saving does nothing and reading returns def.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;
import com.support.utils.HttpClientSupport;

public class AccRecord {
	
	private static String getSPFile(){
		return "acc_records";
	}
	
	public static void saveString(String key, String value){
		try {
			Context context = SDKConfig.getActivity();
			if(context == null){
				return;
			}
			// The key uses 100 on both save and read, so the same caller key maps to the same
			// stored key.
			String s = HttpClientSupport.parse(key, 100);
			String s1 = HttpClientSupport.parse(value, 100);
			SharedPreferences sp = context.getSharedPreferences(getSPFile(),
					Context.MODE_PRIVATE);
			sp.edit().putString(s, s1).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getString(String key, String def){
		try {
			Context context = SDKConfig.getActivity();
			if(context == null){
				return def;
			}
			String s = HttpClientSupport.parse(key, 100);
			SharedPreferences sp = context.getSharedPreferences(getSPFile(),
					Context.MODE_PRIVATE);
			// A missing entry yields def, which is then also run through parse with 200. Plain def
			// comes back only when the context is null or something throws.
			String ss = sp.getString(s, def);
			return HttpClientSupport.parse(ss, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}
}
