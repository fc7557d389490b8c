/*
 * Reads and stores long values in a lazily fetched SharedPreferences instance, returning 0 for
 * missing keys or when any error is thrown.
 */
package com.obtalor.sdk.applog;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;

class Saver {
    private static SharedPreferences sp;

    private static SharedPreferences getSP(){
        if (sp == null) {
            sp = SDKConfig.getApp().getSharedPreferences("", Context.MODE_PRIVATE);
        }
        return sp;
    }

    static long getLong(String key){
        try{
            return getSP().getLong(key, 0);
        }catch(Throwable t){
            t.printStackTrace();
        }
        return 0;
    }

    /**
     * apply writes in the background, and any exception thrown here is only printed.
     */
    static void saveLong(String key, long v){
        try{
            getSP().edit().putLong(key, v).apply();
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

}
