/*
 * Keeps anti-addiction play records per username in one private SharedPreferences file: last play
 * date, a resettable played-time counter, a cumulative total and per-case advance flags. Every key
 * is built by concatenating the username with a fixed suffix, so each user's values stay separate.
 * Failures are caught and printed, and the getters then fall back to 0 or an empty string.
 */
package com.obtalor.certification.preventaddition;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;

public class SharedPreferencesDataManager {

    /**
     * Looks the file up again on each call through the application context from SDKConfig, so no
     * handle is cached here.
     */
    private static SharedPreferences getSharedPreventSp(){
        SharedPreferences preferences = SDKConfig.getApp().getSharedPreferences(
                "PreventAddiction_file", Context.MODE_PRIVATE);
        return preferences;
    }

    static void savePreventLastPlayTime(String username, String data){
        try {
            getSharedPreventSp().edit().putString(username+"_GameDate",data).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static String getPreventLastPlayDate( String username){
        try{
            // The literal default is returned when nothing is stored for the user; the empty
            // string is returned only if reading throws.
            return  getSharedPreventSp().getString(username+"_GameDate", "2018-01-01");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public  static  int getPreventPlayedTime( String username){
        try{
            return  getSharedPreventSp().getInt(username+"_GametimeLenth", 0);

        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
    //获取累计游戏时间
    static  int getPreventPlayedTotalTime( String username){
        try{
            return  getSharedPreventSp().getInt(username+"_GametimeLenthTotal", 0);

        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public static  void savePreventPlayedTime( String username, int data){
        try {
            getSharedPreventSp().edit().putInt(username+"_GametimeLenth",data).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds data to both the counter and the total, e.g. stored 30 and 100 with data 10 become 40
     * and 110; savePreventPlayedTime overwrites only the counter, leaving the total untouched.
     */
    static void addPreventPlayedTime( String username, int data){
        try{
            int addPreventPlayedTime = getPreventPlayedTime(username);
            addPreventPlayedTime += data;
            getSharedPreventSp().edit().putInt(username+"_GametimeLenth",addPreventPlayedTime).apply();
            int totalTime = getPreventPlayedTotalTime(username);
            totalTime += data;
            getSharedPreventSp().edit().putInt(username+"_GametimeLenthTotal",totalTime).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads 1 once saveAdvanceState ran for the same username and caseStr, otherwise 0.
     */
    static int getAdvanceState(String username,String caseStr){
        try {
            return getSharedPreventSp().getInt(username+"_"+caseStr+"_AdvanceState",0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    static void saveAdvanceState(String username,String caseStr){
        try {
            // Only ever writes 1, and no method in this class sets the flag back to 0.
            getSharedPreventSp().edit().putInt(username+"_"+caseStr+"_AdvanceState",1).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
