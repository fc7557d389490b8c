/*
 * Looks up the device OAID through MdidSdkHelper, unless the class
 * com.obtalor.PaymentSdkV2.model.PlatformTOUTIAOTF can be loaded. It stores each non-empty result
 * in the same preferences file and key that Oaid2Utils uses. getOaid only reads that stored value.
 */
package com.obtalor.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.obtalor.sdk.base.GLog;

public class OaidUtils {
	
	private static SharedPreferences sharedPreferences = null;
	
	private static String __get(Context context, String key) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("__oaid__file__", Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString(key, "");
	}

	private static void __set(Context context, String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("__oaid__file__", Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putString(key, value).apply();
	}
	
	private static String __getOAID(Context context) {
		return __get(context,"__oaid__");
	}
	
	private static void __setOAID(Context context,String value) {
		__set(context, "__oaid__", value);
	}
	
	
	public static void init(final Context context) {
		
		// Loading the class succeeds only when it is packaged, and then init returns without any
		// lookup. A ClassNotFoundException sends control to the catch block, which runs this
		// class's own lookup.
		try {
			// 头条投放时不走这里的OAID逻辑
			Class.forName("com.obtalor.PaymentSdkV2.model.PlatformTOUTIAOTF");
			GLog.i("头条投放走新的OAID逻辑");
			return;
		
		} catch (Exception e1) {
			try {
				
				GLog.i("老的OAID逻辑");
				String oaid = __getOAID(context);
				GLog.i("oaid ="+oaid);
				// Both SDK steps run only while nothing is stored, so once a listener call saves a
				// value, later init calls skip them.
				if( TextUtils.isEmpty(oaid) )
				{
					GLog.i("新获取OAID");
					JLibrary.InitEntry(context);
				}
				
				
				
				if( TextUtils.isEmpty(oaid) )
				{
					try {
						MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
							@Override
							public void OnSupport(boolean isSupport, IdSupplier _supplier) {
								if( _supplier == null )
								{
									return;
								}
								try {
									String tmpOAID = _supplier.getOAID();
									// Empty results are not written, so the stored value stays
									// empty and the next init call asks the SDK again.
									if ( ! TextUtils.isEmpty(tmpOAID) )
									{
										__setOAID(context,tmpOAID);
									}
								}catch (Throwable e) {
									e.printStackTrace();
								}
							}
						});
					}catch (Throwable e) {
						e.printStackTrace();
					}
					
				}
			} catch (Throwable e2) {
			}
			return;
		}
		
		
	}
	
	
	public static String getOaid(Context context) {
		return __getOAID(context);
	}
	

}
