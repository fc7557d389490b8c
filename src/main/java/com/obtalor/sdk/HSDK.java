package com.obtalor.sdk;

import android.app.Activity;

import com.obtalor.sdk.base.GLog;

import java.util.HashMap;

/**
 * 渠道游戏中心数据上报
 */
public class HSDK {

    public static void upLoadGameData(Activity activity, HashMap<String, String> data) {
        GLog.i("HSDK upLoadGameData " + data);
    }

    public static void upLoadGame(Activity activity, HashMap<String, String> data) {
        GLog.i("HSDK upLoadGame " + data);
    }
}
