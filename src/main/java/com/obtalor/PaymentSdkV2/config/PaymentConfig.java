/*
 * Reads payment settings from the "payment_res/config.txt" properties file through FAProperty for
 * an eagerly created singleton. Public accessors fall back to defaults when the file can't be
 * loaded or a key is absent, and errors are printed rather than thrown.
 */
package com.obtalor.PaymentSdkV2.config;

import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.sdk.base.SDKConfig;

import java.util.Properties;

import org.json.JSONObject;

public class PaymentConfig {
	
	private final String PAYMENT_CONFIG = "payment_res/config.txt";
	
	private Properties mDefaultConfig;
	
	private static PaymentConfig _instance = new PaymentConfig();
	
	public static PaymentConfig getInstance(){
		return _instance;
	}

	/**
	 * "charge_price" holds a JSON object keyed by rate as text, so rate 3 reads key "3". A missing
	 * key yields "0", giving 0.0, and missing or invalid JSON gives 0.00f through the catch.
	 */
	public float getChargePrice(int rate){
		try{
			Properties p = getConfig();
			if(p == null) return 0.00f;
			String value = p.getProperty("charge_price","");
			JSONObject json = new JSONObject(value);
			String small = json.optString(rate+"","0");
			return Float.parseFloat(small);
		}catch (Throwable e){
			e.printStackTrace();
		}
		return 0.00f;
	}

	public boolean isLandscape(){
		return "true".equalsIgnoreCase(get("is_landscape","false"));
	}
	
	public String getSupplement(){
		return get("supplement","");
	}
	
	private String get(String key,String defaultValue){
		try{
			Properties p = getConfig();
			if(p == null) return defaultValue;
			String value = p.getProperty(key,defaultValue);
			// Values are trimmed, so "true " still counts for isLandscape.
			return value.trim();
		}catch(Exception e){
			e.printStackTrace();
		}
		return defaultValue;
	}
	
	/**
	 * A failed load leaves mDefaultConfig null, so the next call tries loading again.
	 */
	private Properties getConfig(){
		if(mDefaultConfig != null) return mDefaultConfig;
		
		try{
			mDefaultConfig = FAProperty.getProperty(SDKConfig.getApp(), PAYMENT_CONFIG);
		}catch(Exception e){
			e.printStackTrace();
		}
		return mDefaultConfig;
		
	}
}
