/*
 * Holds process-wide SDK state in unsynchronised public static fields, plus a registration time
 * that is cached in memory and persisted in the app's private SharedPreferences file named after
 * the package. getRegTime loads that time lazily and setRegTime writes it back, and both reach
 * storage only once SdkAPI.getContext() returns a context.
 */
package com.obtalor.gamecenter.sdk.offline;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.models.ActivityData;
import com.obtalor.gamecenter.sdk.p307.UserMgr;

import org.json.JSONObject;

public class Global {
    private static long regTime = -1L;

    /**
     * 当前时间
     */
    public static long curTime = 1L;
    public static JSONObject packListJson = null;
    public static boolean isTest = false;
    public static int loginType = -1;

    public static ActivityData activityData = new ActivityData();

    public static String activityList = "";

    public static int totalPrice = 0;

    public static Account curAccount = null;

    /** 获取用户注册时间，首次从本地存储读取 */
    public static long getRegTime() {
        if (regTime < 0 && SdkAPI.getContext() != null) {
            Context m_Context = SdkAPI.getContext();
            SharedPreferences sp = m_Context.getSharedPreferences(m_Context.getPackageName(), Context.MODE_PRIVATE);
            regTime = sp.getLong("_s_time__", -1);
            // When the long key is absent, the string key is tried next: its value is decoded with
            // UserMgr.deRevert and parsed, and a failure in either step leaves regTime at -1.
            if (regTime == -1) {
                try {
                    if (sp.contains("_s_time__s_")) {
                        String revertTime = sp.getString("_s_time__s_", "0");
                        revertTime = UserMgr.deRevert(revertTime);
                        regTime = Long.parseLong(revertTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With both keys absent the caller gets 0, but the cache stays at -1, so later calls
            // read storage again.
            return regTime >= 0 ? regTime : 0;
        } else {
            return regTime;
        }
    }

    /** 更新用户注册时间 */
    public static void setRegTime(long time) {
        if (time <= 0) {
            return;
        }
        // The time is cached before the context check, so even without a context getRegTime
        // returns it, because a cached value of 0 or more skips the storage read.
        regTime = time;
        Context context = SdkAPI.getContext();
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // Only the string key is written, encoded with UserMgr.revert; getRegTime reads this
            // key only when the long key is absent.
            sp.edit().putString("_s_time__s_", UserMgr.revert(time + "")).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String m_QuestionUrl;

    /**
     * 提交问卷地址
     */
    public static String getQuestionUrl() {
        return m_QuestionUrl;
    }

    /**
     * 问卷接口
     */
    public static void setQuestionUrl(String mUrl) {
        m_QuestionUrl = mUrl;
    }

    private static String m_Servertime;

    public static String getM_Servertime() {
        return m_Servertime;
    }

    public static void setM_Servertime(String servertime) {
        m_Servertime = servertime;
    }
}
