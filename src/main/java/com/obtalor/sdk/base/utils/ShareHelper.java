/*
 * Gives the SDK one shared key-value store backed by Android SharedPreferences, named after the
 * running activity's package. getPkgSP builds a single ShareItem on its first call and returns
 * that same item after. ShareItem opens its preferences file on first access and keeps it for
 * later calls.
 */
package com.obtalor.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;

public class ShareHelper {
    
    private static ShareItem mPkgSharedPerferenceImpl;
    
    /**
     * The first call needs SDKConfig.getActivity() to return an activity. Later calls skip the
     * config, so a later channel change keeps the first file name.
     */
    public static ShareItem getPkgSP(){
        if(mPkgSharedPerferenceImpl == null){
            String pkg = SDKConfig.getActivity().getPackageName();
            // When the channel id equals "0002072" (case ignored), "LENVO." is put before the
            // name, so com.a.b becomes LENVO.com.a.b, a separate file.
            if ("0002072".equalsIgnoreCase(GameBaseConfig.getInstance().getChannelId())) {
                pkg = "LENVO." + pkg;
            }
            mPkgSharedPerferenceImpl = new ShareItem(pkg);
        }
        return mPkgSharedPerferenceImpl;
    }
    
    public static class ShareItem {
        private String mFile;

        private SharedPreferences mSP;
        
        public ShareItem(String file){
            this.mFile = file;
        }
        
        /**
         * Only the Context from the first call opens the file; contexts passed later are ignored.
         */
        private SharedPreferences get(Context context) {
            if (mSP == null) {
                mSP = context.getSharedPreferences(mFile, Context.MODE_PRIVATE);
            }
            return mSP;
        }
        
        public void set(Context context, String key, String value){
            SharedPreferences sp = get(context);
            if (sp == null)
                return;
            // apply() saves to disk in the background, but an immediate get already sees the new
            // value.
            sp.edit().putString(key, value).apply();
        }
        
        public void set(Context context, String key, int value){
            SharedPreferences sp = get(context);
            if (sp == null)
                return;
            sp.edit().putInt(key, value).apply();
        }
        
        public String get(Context context, String key, String defVal) {
            SharedPreferences sp = get(context);
            if (sp == null)
                return defVal;
            return sp.getString(key, defVal);
        }
        
        /**
         * A key stored as a String makes getInt throw ClassCastException rather than return
         * defVal.
         */
        public int get(Context context, String key, int defVal) {
            SharedPreferences sp = get(context);
            if (sp == null)
                return defVal;
            return sp.getInt(key, defVal);
        }
    }
    
}
