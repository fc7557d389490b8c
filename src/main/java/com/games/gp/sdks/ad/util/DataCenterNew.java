/*
 * Keeps process-wide playback flags, reads settings from the bundled "cha.chg" asset, and stores
 * small values such as the launch count and first-entry time in the "ad_info_file" preferences.
 * Settings load lazily: GetStringFromConfig calls loadCha, which parses the asset once into a
 * static cache, and hasMiPay and hasGPPay build on GetStringFromConfig. The preference helpers
 * share their file name with DataCenter, so both classes see the same stored keys.
 */
package com.games.gp.sdks.ad.util;

import com.fxlib.util.Encrypt;
import com.fxlib.util.FJFile;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.games.gp.sdks.AdAPIV2;
import com.obtalor.sdk.base.GLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class DataCenterNew {

    private static boolean isVideoPlaying = false;
    private static boolean isAdPlaying = false;
    private static SharedPreferences adSpf = null;

    /**
     * Trimmed key/value pairs from the decoded asset. An empty cache means nothing has been loaded
     * yet.
     */
    private static HashMap<String, String> cache = new HashMap<String, String>();

    public static void setIsVideoPlaying(boolean val) {
        isVideoPlaying = val;
    }

    public static boolean getIsVideoPlaying() {
        return isVideoPlaying;
    }

    public static void setIsADPlaying(boolean val) {
        isAdPlaying = val;
    }

    public static boolean getIsADPlaying() {
        return isAdPlaying;
    }

    //判断是否有米支付
    public static boolean hasMiPay() {
        try {
            // The named class is only probed. If it cannot be found, the check fails before any
            // config lookup.
            Class.forName("com.xiaomi.gamecenter.sdk.MiCommplatform");
        } catch (Exception e) {
            return false;
        }
        // Both config values must be non-empty for this to be true.
        return !TextUtils.isEmpty(GetStringFromConfig("miPayAppId", ""))
                && !TextUtils.isEmpty(GetStringFromConfig("miAppKey", ""));
    }

    //是否配置了谷歌支付
    public static boolean hasGPPay() {
        return !TextUtils.isEmpty(GetStringFromConfig("googlePayId", ""));
    }

    //fcm
    public static boolean isFcm(Context context) {
        try {
            String project_id = Utils.getString(context, "project_id", "");
            return !"".equals(project_id);
        } catch (Exception e) {
            GLog.e("isFcm>> Excep");
            return false;
        } catch (Error e) {
            GLog.e("isFcm>> Error");
            return false;
        }
    }


    public static String GetStringFromConfig(String key, String defaultVal) {
        String result = defaultVal;
        try {
            loadCha();
            // A key missing from the asset keeps the caller's default, and so does any exception
            // during loading.
            if(cache.containsKey(key)){
                result = cache.get(key);
            }
            GLog.d(key + " >>>> " + result);
        } catch (Exception e) {
            GLog.ex(e);
        }

        return result;
    }


    public static String loadDefaultAdConfig() {
        InputStream is = null;
        String ret = "";
        try {
            is = AdAPIV2.getActivity().getAssets().open("adDefaultConfig");
            // As in loadCha, the first five characters are dropped before decoding. The decoded
            // text is returned whole, or an empty string on any failure.
            String StrContent = FJFile.read(is).substring(5);
            String StrContentDecoded = Encrypt.Encryption(StrContent, -65537);
            ret = StrContentDecoded;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 广告配置文件加载
     */
    public static void loadCha() {
        // Loading runs only until something has been cached. If the asset is missing, unreadable
        // or empty, the cache stays empty and every later lookup retries the read.
        if (cache.size() > 0) {
            return;
        }
        try {
            Properties properties = new Properties();
            InputStream is = null;
            if (null == is) {
                is = AdAPIV2.getActivity().getAssets().open("cha.chg");
            }
            String StrContent = FJFile.read(is).substring(5);
            String StrContentDecoded = Encrypt.Encryption(StrContent, -65537);
            InputStream in_withcode = new ByteArrayInputStream(StrContentDecoded.getBytes("UTF-8"));
            properties.load(in_withcode);
            in_withcode.close();

            Enumeration<?> it = properties.propertyNames();
            if (null == it || !it.hasMoreElements()) {
                return;
            }
            while (it.hasMoreElements()) {
                try {
                    String key = it.nextElement().toString();
                    String value = properties.getProperty(key, "");
                    cache.put(key.trim(), value.trim());
                } catch (Exception e) {
                    GLog.ex(e);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static SharedPreferences getAdSpf() {
        if (adSpf == null) {
            adSpf = AdAPIV2.getActivity().getSharedPreferences("ad_info_file", Context.MODE_PRIVATE);
        }
        return adSpf;
    }

    public static void InitSp(Context context) {
        if (adSpf == null) {
            adSpf = context.getSharedPreferences("ad_info_file", Context.MODE_PRIVATE);
        }
    }

    public static void SetIntToSp(String key, int value) {
        try {
            adSpf = getAdSpf();
            if (adSpf == null) {
                return;
            }
            SharedPreferences.Editor editor = adSpf.edit();

            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {

        }

    }

    public static int GetIntFromSp(String key, int defaultValue) {
        try {
            adSpf = getAdSpf();
            if (adSpf == null) {
                return defaultValue;
            }
            return adSpf.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    public static void SetStringToSp(String key, String value) {
        try {
            adSpf = getAdSpf();
            if (adSpf == null) {
                return;
            }
            SharedPreferences.Editor editor = adSpf.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String GetStringFromSp(String key, String defaultValue) {
        adSpf = getAdSpf();
        if (adSpf == null) {
            return defaultValue;
        }
        return adSpf.getString(key, defaultValue);
    }

    public static boolean isFirstGame() {
        String key = "__sdk_game_times__key__";
        int gameTime = GetIntFromSp(key, 0);
        // A stored count of 0 or 1 counts as the first game. After one addGameTimes call the first
        // launch still qualifies, and the second increment makes this false.
        return gameTime <= 1;
    }

    public static void addGameTimes() {
        String key = "__sdk_game_times__key__";
        int gameTime = GetIntFromSp(key, 0);
        gameTime++;
        // A missing key reads as 0, so the first call stores 1.
        SetIntToSp(key, gameTime);
    }

    public static Date getFirstEnterTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String key = "__sdk_first_enter_game_time__";
            // When nothing is stored, the default is the current time, so before setFirstEnter
            // runs this returns roughly now. The format keeps only seconds, so the parsed date has
            // no milliseconds.
            String dateStr = GetStringFromSp(key, format.format(new Date()));
            return format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A stored string that does not match the format also falls back to the current time.
        return new Date();
    }

    public static void setFirstEnter() {
        String key = "__sdk_first_enter_game_time__";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(new Date());
        // Overwrites any earlier value, so each call moves the recorded first-entry time to now.
        SetStringToSp(key, dateStr);
    }
}
