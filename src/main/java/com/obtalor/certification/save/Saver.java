package com.obtalor.certification.save;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 在 IDCardUtil_file 中保存和读取数据
 * */
public class Saver {
    /**
     * 设置字符串，用于数据保存
     * @param context   上下文的意思
     * @param key       关键字
     * @param value     数据(string类型的)
     * */
    public static void  set(Context context,String key,String value){
        SharedPreferences sp = context.getSharedPreferences("IDCardUtil_file",
                Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }
    /**
     * 设置整形，用于数据保存
     * @param context   上下文的意思
     * @param key       关键字
     * @param value     数据(integer类型的)
     * */

    public static void set(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("IDCardUtil_file",
                Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }
    /**
     * 获取key对应的string字符串,如果没有值直接返回def值
     * @param context   上下文的意思
     * @param key       关键字通过关键字返回数据
     * @param def       返回的（默认值）
     * */
    public static String get(Context context, String key, String def) {
        SharedPreferences sp = context.getSharedPreferences("IDCardUtil_file",
                Context.MODE_PRIVATE);
        String ret = sp.getString(key, def);
        return ret;
    }
    /**
     * 获取key对应的int整形,如果没有值直接返回def值
     * @param context   上下文的意思
     * @param key       关键字通过关键字返回数据
     * @param def       返回的（默认值）
     * */
    public static int get(Context context, String key, int def) {
        SharedPreferences sp = context.getSharedPreferences("IDCardUtil_file",
                Context.MODE_PRIVATE);
        int ret = sp.getInt(key, def);
        return ret;
    }
}
