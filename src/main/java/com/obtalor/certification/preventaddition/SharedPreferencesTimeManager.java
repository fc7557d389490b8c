/*
 * Stores one holiday-date string under the key _HolidayDate in a private preferences file, through
 * static helpers.
 */
package com.obtalor.certification.preventaddition;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;

public class SharedPreferencesTimeManager {

    private static SharedPreferences getHolidaySp(){
        SharedPreferences preferences = SDKConfig.getApp().getSharedPreferences(
                "Holiday_file", Context.MODE_PRIVATE);
        return preferences;
    }

    static String getHolidayDates(){
        try{
            // Returns the 2018-01-01 default when nothing has been saved, and an empty string if
            // reading throws.
            return getHolidaySp().getString("_HolidayDate", "2018-01-01");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public  static  void saveHolidayDates( String data){
        try {
            // apply updates memory at once and writes to disk in the background.
            getHolidaySp().edit().putString("_HolidayDate",data).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
