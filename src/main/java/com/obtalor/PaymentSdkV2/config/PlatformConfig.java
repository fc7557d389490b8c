/*
 * Finds payment charge-point settings for a platform in a file named after the lowercased
 * platform. getPaymentChargeInfo keeps one FAJson per platform in a shared static map, while
 * getPaymentConfig reads a new one on every call.
 */
package com.obtalor.PaymentSdkV2.config;

import android.content.Context;

import com.fxlib.util.android.FAJson;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class PlatformConfig {

    /**
     * 获取平台对应计费点信息
     */
    public static JSONObject getPaymentChargeInfo(Context context,String platform,String chargeIndex){
        FAJson config = mPaymentConfigMap.get(platform);
        if (config == null){
            // Platform "XY" reads payment_res/joy_payment_xy.txt, but the map key keeps the
            // original case, so "xy" gets its own entry.
            config = new FAJson(context, "payment_res/joy_payment_"+platform.toLowerCase(Locale.ROOT)+".txt");
            mPaymentConfigMap.put(platform,config);
        }
        // Index "3" looks up the path "charges.chargePoint_3".
        JSONObject target = config.optJSONObject("charges.chargePoint_"+chargeIndex);
        return target;
    }
    private static HashMap<String,FAJson> mPaymentConfigMap = new HashMap<>();
    private static String mPaymentTxt;
    public static FAJson getPaymentConfig(Context context,String platform){
        FAJson ret = null;
        mPaymentTxt = "payment_res/joy_payment_"+platform.toLowerCase(Locale.ROOT)+".txt";
        if (mPaymentTxt != null){
            ret = new FAJson(context, mPaymentTxt);
        }
        return ret;
    }
}
