/*
 * Supplies device details for the SDK. A permission check and the Android ID lookup both use the
 * context from SDKConfig.getApp(). The Android ID is cached in PhoneInfo.Instance, so later calls
 * skip the system query. The IMEI, IMSI, SIM operator, ICCID and operator-name getters return
 * empty strings. isOperatorType tests the configured channel ID against a fixed set.
 */
package com.obtalor.sdk.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;

public class TelephonyUtil {
    
    /**
     * Despite the name, returns whatever SDKConfig.getApp() holds; every Android call in this
     * class goes through it.
     */
    private static Context getActivity(){
        return SDKConfig.getApp();
    }

    public static boolean hasReadPhoneStatus() {
        return ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static String getIMEI() {
        return "";
    }

    public static String getIMSI() {
        return ("");
    }

    public static String getSimOperator() {
        return ("");
    }

    public static String getICCID() {
        return ("");
    }

    /**
     * Cache first: only when PhoneInfo holds an empty value is Settings.Secure queried. Only a
     * non-empty result is stored back, so a failed or empty lookup is retried on the next call.
     * The value returned may still be null or empty.
     */
    public static String getAndroidId() {
        String value = PhoneInfo.Instance.getAndroidId();
        if (TextUtils.isEmpty(value)) {
            try {
                value = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                GLog.ex(e);
            }
            if (!TextUtils.isEmpty(value)) {
                PhoneInfo.Instance.setAndroidId(value);
            }
        }
        return value;
    }

    /**
     * 获取运营商名称
     *
     * @return 始终返回空字符串
     */
    public static String getOpName() {
        return ("");
    }

    /**
     * 当前渠道ID是否属于运营商定制渠道
     * @return true 是运营商渠道
     */
    public static boolean isOperatorType() {
        // Exact string match against four IDs, so leading zeros matter: "2160" does not match
        // "0002160".
        String channid = GameBaseConfig.getInstance().getChannelId();
        return channid.equals("1000000")
                || channid.equals("2000000")
                || channid.equals("0002160")
                || channid.equals("0001582");
    }
}
