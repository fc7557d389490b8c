/*
 * Tracks how long a guest user plays each day and signals the game when the daily allowance is
 * reached. initRecordingtime resets the stored daily count when the saved date differs from today,
 * then starts a background thread that adds one unit per minute slept until the limit check passes
 * or stop is called. stop and the thread coordinate through the shared isRunning flag and
 * runGeneration counter.
 */
package com.obtalor.gamecenter.sdk.p50011.guest;

import android.app.Activity;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PreventAddiction {
    /**
     * Volatile so that changes made by stop or the timer thread are seen by the other thread
     * without locking.
     */
    static volatile boolean isRunning = false;
    /**
     * Each thread records this value at start, and stop increments it, so a thread started before
     * the last stop notices it is outdated and exits.
     */
    static volatile int runGeneration = 0;
    static Activity currentActivity = null;
    static String currentUsername;

    //是否达到游戏时间上限
    public static boolean isCurrentUserTimeUsed(String username) {
        int totalGameTime = SharedPreferencesDataManager.getPreventPlayedTotalTime(username);
        GLog.i("已经玩的总时间=" + totalGameTime+", "+username);
        GLog.i("服务器下发时间=" + ParamManager.getParamsKey("TouristTimecontrol", "60"));
        // The limit comes from the server parameter, defaulting to 60, so with 60 stored units the
        // user is over the limit unless isBdSuc holds for them; a non-numeric parameter makes
        // parseInt throw.
        if (totalGameTime >= Integer.parseInt(ParamManager.getParamsKey("TouristTimecontrol", "60")) && !AccGuestLoginData.Instance().isBdSuc(username))
            return true;
        else
            return false;
    }

    //停止计时
    public static void stop() {
        isRunning = false;
        runGeneration++;
    }

    //开始计时
    public static void initRecordingtime(Activity activity, final String username) {
        currentActivity = activity;
        currentUsername = username;
        // Activity and username are updated first, so a repeated call while running switches the
        // target without starting a second thread.
        if (isRunning)
            return;
        isRunning = true;
        GLog.i("当前时间="+getDate());
        String lastDate = SharedPreferencesDataManager.getPreventLastPlayDate(username);
        GLog.i("上次保存的时间="+lastDate);
        // The stored date is only rewritten after a full minute, so the first entry on a new day
        // sees yesterday's date and resets the count to 0.
        if (!lastDate.equals(getDate())) {
            GLog.i("保存的时候和进入的时间不一致, 重置游戏时间");
            SharedPreferencesDataManager.savePreventPlayedTime(username, 0);
            SharedPreferencesDataManager.savePreventLastPlayTime(username, getDate());
        }
        try
        {
            GLog.i("获取时间时用户名>" + username);
            GLog.i("版本： 19：35");
            final int myGeneration = runGeneration;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (isRunning && myGeneration == runGeneration) {
                            //是否达到游戏时间上限
                            if (isCurrentUserTimeUsed(username)) {
                                GLog.i("游客时间到上限");
                                // Persists a per-user time-over flag before notifying Unity, so
                                // the state survives after this thread ends.
                                SharePreSaver.set(SDKConfig.getActivity(), username+"_guest_timeover" , "1");
                                SingleAPI.sendMessageToUnity("OnGuestPlayTimeLimit", "1");
                                isRunning = false;
                                return;
                            } else {
                                int GametimeLenth = SharedPreferencesDataManager.getPreventPlayedTime(username);
                                GLog.i("时间开始增加 ");
                                Thread.sleep(60000);
                                GLog.i("时间增加结束 ");
                                // If stop ran during the sleep, the minute just slept is not
                                // counted.
                                if (myGeneration != runGeneration)
                                    return;
                                GametimeLenth = GametimeLenth + 1;
                                GLog.i("保存日期="+getDate());
                                SharedPreferencesDataManager.savePreventLastPlayTime(username, getDate());
                                SharedPreferencesDataManager.addPreventPlayedTime(username, 1);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public static String getDate() {
        // A new formatter on each call, because SimpleDateFormat instances are not thread-safe and
        // this runs on both the caller's thread and the timer thread.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(new Date());
    }

}
