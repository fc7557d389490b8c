/*
 * Relays payment results to one registered PaymentCb. InnerResult logs the result code and charge
 * index, then passes all four values to the callback stored by setCallBack, or only logs when none
 * is set. Both the singleton and the callback are static, so setCallBack on any instance replaces
 * the callback every caller of InnerResult reaches. Private helpers bucket a price string and
 * lazily read carrier keys from the "cha.chg" properties file.
 */
package com.obtalor.PaymentSdkV2.Logic;

import android.text.TextUtils;

import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.PaymentSdkV2.PaymentCb;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;

import java.util.Properties;

public class PayResultHandle
{
    private static PayResultHandle mInstance = null;
    private static PaymentCb mCallbk = null;
    private static String TAG = "PayResultHandle";

    private PayResultHandle() {}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PayResultHandle getInstance(){
        if(mInstance == null){
            mInstance = new PayResultHandle();
        }
        return mInstance;
    }
	
    /**支付结果返回回调
     * @param
     * 	result : 支付结果码
     * 	payCode:    计费点索引 
     *  chPrice:计费点价格
     *  msg: 平台名
     */
    public static void InnerResult(int result,int payCode,float chPrice,String msg) {
    	GLog.e(TAG, "payment result "+result);
    	GLog.e(TAG, "payment chargeIndex "+payCode);
    	
      	// With no callback registered the result is dropped after logging.
      	if(mCallbk != null) {
      		mCallbk.PaymentResult(result,payCode,chPrice,msg);
		}else{
			GLog.e(TAG, "mCallbk  is null");
		}
      	
    }
    

	
	public void setCallBack(PaymentCb cbParam)
	{
	    mCallbk = cbParam;
	}
	/**
	 * Truncates then buckets, e.g. "15.9" gives 15 then "10", "7.5" gives 7 then "6", "1" gives
	 * "0", "25" gives "20"; a non-numeric string throws NumberFormatException.
	 */
	private static String getPrice(String pricestr) {
		int price = (int) Float.parseFloat(pricestr);
		if (price >= 10 && price < 20) {
			price = 10;
		} else if (price <= 1) {
			price = 0;
		} else if (price > 20) {
			price = 20;
		} else {
			price = price % 2 == 0 ? price : price - 1;
		}
		return price + "";
	}
	/**
	 * Each value is cached after the first non-empty read; a missing or empty value is looked up
	 * again on every call.
	 */
	private static String cmmm,cm,ct,ctdm,cu;
	private static String getcmmm() {
		if (TextUtils.isEmpty(cmmm)) {
			Properties properties = getProperties();
			cmmm = properties.getProperty("CMMM");
		}
		return cmmm;
	}
	private static String getcm() {
		if (TextUtils.isEmpty(cm)) {
			Properties properties = getProperties();
			cm = properties.getProperty("CM");
		}
		return cm;
	}
	private static String getct() {
		if (TextUtils.isEmpty(ct)) {
			Properties properties = getProperties();
			ct = properties.getProperty("CT");
		}
		return ct;
	}
	private static String getctdm() {
		if (TextUtils.isEmpty(ctdm)) {
			Properties properties = getProperties();
			ctdm = properties.getProperty("CTDM");
		}
		return ctdm;
	}
	private static String getcu() {
		if (TextUtils.isEmpty(cu)) {
			Properties properties = getProperties();
			cu = properties.getProperty("CU");
		}
		return cu;
	}
	/**
	 * Returns null when loading the file throws, after printing the stack trace.
	 */
	private static Properties getProperties() {
		try {
			Properties properties = FAProperty.getProperty(SDKConfig.getApp(), "cha.chg");
			return properties;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
