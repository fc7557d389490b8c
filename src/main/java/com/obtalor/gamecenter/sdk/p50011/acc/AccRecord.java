/*
 * Stores account strings in the private SharedPreferences file acc_records, converting keys and
 * values with HttpClientSupport.parse; both methods convert keys the same way so reads find saved
 * entries.
 */
package com.obtalor.gamecenter.sdk.p50011.acc;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.support.utils.HttpClientSupport;

public class AccRecord {
	
	private static String getSPFile() {
		return "acc_records";
	}
	
	// key和value经HttpClientSupport.parse转换后存储
	static void saveString(String key, String value)
	{
		try {
			Context context = SdkAPI.getContext();
			// No context means nothing is saved and nothing is reported.
			if (context == null) {
				return ;
			}
			key = HttpClientSupport.parse(key, 100);
			value = HttpClientSupport.parse(value, 100);
			SharedPreferences sp = context.getSharedPreferences(
					getSPFile(), Context.MODE_PRIVATE);
			sp.edit().putString(key, value).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getString(final String key, final String defValue)
	{
		try {
			Context context = SdkAPI.getContext();
			if (context == null) {
				return defValue;
			}
			String instance_key = HttpClientSupport.parse(key, 100);
			SharedPreferences sp = context.getSharedPreferences(
					getSPFile(), Context.MODE_PRIVATE);
			// A missing key returns the default after conversion with mode 200; only a null
			// context or an exception returns defValue unchanged.
			return HttpClientSupport.parse(sp.getString(instance_key, defValue), 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}
}
