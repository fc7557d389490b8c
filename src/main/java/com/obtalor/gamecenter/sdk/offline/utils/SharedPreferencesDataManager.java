/*
 * Persists SDK flags and a launch counter in one private SharedPreferences file opened through
 * SdkAPI.getContext(), which must be available before any call. Every method catches and prints
 * exceptions, and getters then return a fallback.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

public class SharedPreferencesDataManager {
    private static SharedPreferences getIDCardSp(){
        return SdkAPI.getContext().getSharedPreferences("IDCardUtil_file", Context.MODE_PRIVATE);
    }

    /**
     * The choice is stored as the string "1" or "0", not as a boolean, and apply() writes it to
     * disk asynchronously.
     */
    public static void setAgreementResult(boolean hasAgreement){
        try {
            getIDCardSp().edit()
                    .putString("hasAgreenString",hasAgreement?"1":"0")
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current count and writes count plus one, so 4 becomes 5; a first launch with no
     * stored value records 1.
     */
    public static void addStartUpTimes(){
        try {
            int currentStartTimes = getStartUpTimes();
            getIDCardSp().edit()
                    .putInt("StartupTimes",currentStartTimes+1)
                    .apply();
            Log.e("Unity","游戏启动次数为>>>" + getStartUpTimes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getStartUpTimes(){
        try {
            return getIDCardSp().getInt("StartupTimes", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the read throws, so a failure reports 1 rather than the 0 used for a
        // missing key.
        return 1;
    }

    public static void setAlreadyNoticeMemoryNotEnough(){
        try {
            // commit() writes synchronously, unlike the apply() calls used by the first two
            // writers.
            getIDCardSp().edit()
                    .putString("LowMemory","1")
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsAlreadyNoticeMemoryNotEnough(){
        try {
            return  "1".equals( getIDCardSp().getString("LowMemory","0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setIsStopUserAppList(int isStop){
        try {
            getIDCardSp().edit()
                    .putInt("StopUserAppList",isStop)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getIsStopUserAppList(){
        try {
            // Only the stored value 1 means true; any other integer, or a missing key, reads as
            // false.
            return  1 == getIDCardSp().getInt("StopUserAppList",0) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
