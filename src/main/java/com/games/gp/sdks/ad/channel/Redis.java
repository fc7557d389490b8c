/*
 * Process-wide in-memory key/value cache kept in one static HashMap and shared by every caller
 * through static methods. The typed getters read through getKey and return the caller's default
 * when a key is missing or its value cannot be converted.
 */
package com.games.gp.sdks.ad.channel;

import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;

import java.util.HashMap;

//一个简易的内存缓存
public class Redis  {
    /**
     * Entries have no expiry or size limit and stay until delKey removes them.
     */
    private static HashMap<String,Object> cache=new HashMap<>();

    //获取一个缓存字段内容
    public static Object getKey(String key){
        if(!cache.containsKey(key)){
            return null;
        }
        return cache.get(key);
    }

    //设置一个字段
    public static void setKey(String key, Object obj){
        if(key.equals("toutiao_video_-4")){
            GLog.d("");
        }
        cache.put(key,obj);
    }

    //删除一个字段
    public static void delKey(String key){
        cache.remove(key);
    }

    //获取一个字段内容并直接转型为Int
    public static int getInt(String key,int def){
        Object obj=getKey(key);
        if(obj==null)return def;
        if(TextUtils.isEmpty(obj.toString())){
            return def;
        }
        try {
            // Parses the value's toString(), so a stored Integer 5 and a String "5" both give 5,
            // while "abc" gives def.
            return Integer.parseInt(obj.toString());
        }catch (Exception ex){
            return def;
        }
    }

    //获取一个字段内容并转换为String
    public static String getString(String key,String def){
        Object obj=getKey(key);
        if(obj==null)return def;
        return obj.toString();
    }
}
