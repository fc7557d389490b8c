package com.obtalor.certification.preventaddition;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;

public class SharedPreferencesTimeManager {

    private static SharedPreferences getSharedPreventSp(){
        SharedPreferences preferences = SDKConfig.getApp().getSharedPreferences(
                "Holiday_file", Context.MODE_PRIVATE);
        return preferences;
    }

    static String getPreventLastPlayDate(){
        try{
            return getSharedPreventSp().getString("_HolidayDate", "2018-01-01");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public  static  void savePreventPlayedTime( String data){
        try {
            getSharedPreventSp().edit().putString("_HolidayDate",data).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
