package com.obtalor.sdk.base.utils;

import android.content.Context;

import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.sdk.base.config.GameBaseConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 基础工具
 */
public class Utils {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return com.obtalor.gamecenter.sdk.offline.utils.Utils.getId(context, name);
    }

    public static int getDrawable(Context context, String name) {
        return com.obtalor.gamecenter.sdk.offline.utils.Utils.getDrawable(context, name);
    }

    /** assets 属性文件中的值 */
    public static String getFilePro(Context context, String file, String key) {
        return FAProperty.getProperty(context, file).getProperty(key, "");
    }

    public static String getParamKey(Context context, String group, String key) {
        return context.getSharedPreferences(group, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setParamKey(Context context, String group, String key, String value) {
        context.getSharedPreferences(group, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** 沙箱（测试服）模式：cha.chg 中 test=1 */
    public static boolean isSanBox() {
        return GameBaseConfig.getInstance().isTestMode();
    }

    public static boolean isTestMode() {
        return com.obtalor.gamecenter.sdk.offline.utils.Utils.isTestMode();
    }

    public static String crashInfo(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String gettime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
