/*
 * Gets the device OAID through MdidSdkHelper and keeps it in the private preferences file
 * "__oaid__file__" under the key "__oaid__". OaidUtils uses the same file and key, so either class
 * sees a value the other stored. init does nothing when a value is already stored. Otherwise it
 * initializes the certificate, sets a global timeout, and starts the SDK with a listener that
 * writes the OAID back. getOaid only reads the stored value, so it returns an empty string until a
 * listener call has saved one.
 */
package com.obtalor.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.sdk.base.GLog;

import java.util.Properties;

public class Oaid2Utils {
	
	public static final String ASSET_FILE_NAME_CERT = ".cert.pem";

	
	/**
	 * Opened from the first Context passed to __get or __set and reused for every later call.
	 */
	private static SharedPreferences sharedPreferences = null;
	/**
	 * Stays false after a failed InitCert, so the next init call with no stored OAID tries the
	 * certificate again; after a success it is skipped for the rest of the process.
	 */
	private static boolean isCertInit = false;
	public  static boolean isSDKLogOn = false;
	
	public static String __get(Context context, String key) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("__oaid__file__", Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString(key, "");
	}

	public static void __set(Context context, String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("__oaid__file__", Context.MODE_PRIVATE);
		}
		sharedPreferences.edit().putString(key, value).apply();
	}
	
	public static String __getOAID(Context context) {
		return __get(context,"__oaid__");
	}
	
	public static void __setOAID(Context context,String value) {
		__set(context, "__oaid__", value);
	}
	
	
	public static void init(final Context context) {
		 try {
			 
			 String oaid = __getOAID(context);
			 GLog.i("oaid ="+oaid);
			 if( TextUtils.isEmpty(oaid) )
			 {
				 try {
					 if(!isCertInit){
						 try {
							 // Each SDK step catches Error on its own, so a failure in one step
							 // still lets the following steps run.
							 isCertInit = MdidSdkHelper.InitCert(context,loadPemFromAssetFile1(context, context.getPackageName() + ASSET_FILE_NAME_CERT));
							 GLog.i("isCertInit "+isCertInit);
						 } catch (Error e) {
							 e.printStackTrace();
						 }
						 if(!isCertInit )
						  {
							GLog.i("getDeviceIds: cert init failed");
						  }
					 }
					 
					 try {
						 MdidSdkHelper.setGlobalTimeout(5000);
					 }catch (Error e)
					 {
						 e.printStackTrace();
					 }

					 try {
						 int code =	 MdidSdkHelper.InitSdk(context, isSDKLogOn, true, false, false, new IIdentifierListener() {
							 @Override
							 public void onSupport(IdSupplier _supplier) {
								 if (_supplier == null) {
									 GLog.i("onSupport: supplier is null");
									 return;
								 }
								 boolean isSupport = _supplier.isSupported();

								 boolean isLimited = _supplier.isLimited();

								 String oaid = _supplier.getOAID();
								 // The value is stored without an emptiness check; putString with
								 // null removes the key, and __get then returns an empty string.
								 __setOAID(context,oaid);
								 StringBuilder builder = new StringBuilder();
								 builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
								 builder.append("limit: ").append(isLimited ? "true" : "false").append("\n");
								 builder.append("OAID: ").append(oaid).append("\n");

								 GLog.i("onSupport: ids: \n" + builder.toString());
							 }
						 });
						 GLog.i("code "+code);
					 }catch (Error e )
					 {
						 e.printStackTrace();
					 }
 
				} catch (Throwable e) {
					e.printStackTrace();
				}
			 }

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the "content" and "version" entries of the "oaid.txt" properties, saves both in the
	 * same preferences file, and returns content as the certificate text. Any exception returns an
	 * empty string instead.
	 */
	public static String loadPemFromAssetFile1(Context context,String assetFileName) {
		try {

			Properties tool = FAProperty.getProperty(context, "oaid.txt");
			String content = tool.getProperty("content", "");
			String version = tool.getProperty("version", "");
			__set(context,"content",content);
			__set(context,"version",version);

			GLog.i("version "+ version);
			GLog.i("content "+ content);
			return content;
		} catch (Exception e) {
			GLog.i("loadPemFromAssetFile failed");
			return "";
		}
	}
	
	public static String getOaid(Context context) {
		return __getOAID(context);
	}
}
