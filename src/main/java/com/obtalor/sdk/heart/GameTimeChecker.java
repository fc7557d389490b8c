package com.obtalor.sdk.heart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.obtalor.sdk.base.GHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 游戏时长计时：游戏在前台时每 TICK 毫秒累计本次、今日与总运行时长，并通知监听者
 */
public class GameTimeChecker {
    private static final int TICK = 10 * 1000;
    private static final String FILE = "game_time_checker";

    public interface OnTimeTicker {
        void ticker(int delta, long curGameTotalMillis, long curDayTotalMillis, long totalGameRunningTime);
    }

    private static final List<OnTimeTicker> sCheckers = new ArrayList<OnTimeTicker>();
    private static SharedPreferences sPrefs;
    private static long sCurGameMillis = 0;
    private static int sResumed = 0;

    private static final Runnable sTick = new Runnable() {
        @Override
        public void run() {
            GHandler.waitForSecondMillis(this, TICK);
            if (sResumed > 0) {
                onTick(TICK);
            }
        }
    };

    public static void doInitialize(Application app, String tag) {
        if (sPrefs != null) {
            return;
        }
        sPrefs = app.getSharedPreferences(FILE + tag, Context.MODE_PRIVATE);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { sResumed++; }
            public void onActivityPaused(Activity a) { sResumed--; }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        GHandler.waitForSecondMillis(sTick, TICK);
    }

    public static synchronized void addGameChecker(OnTimeTicker checker) {
        sCheckers.add(checker);
    }

    public static synchronized void removeGameChecker(OnTimeTicker checker) {
        sCheckers.remove(checker);
    }

    /** 今日累计运行毫秒 */
    public static long getTodayGameRunningTime() {
        if (sPrefs == null) {
            return 0;
        }
        return sPrefs.getLong("day_" + today(), 0);
    }

    /** 记录最近一次上报的今日时长 */
    public static void setLastGameTime(Context context, long dayTotal) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong("last_game_time", dayTotal).apply();
    }

    private static void onTick(int delta) {
        sCurGameMillis += delta;
        long day = getTodayGameRunningTime() + delta;
        long total = sPrefs.getLong("total", 0) + delta;
        sPrefs.edit().putLong("day_" + today(), day).putLong("total", total).apply();
        List<OnTimeTicker> checkers;
        synchronized (GameTimeChecker.class) {
            checkers = new ArrayList<OnTimeTicker>(sCheckers);
        }
        for (OnTimeTicker checker : checkers) {
            checker.ticker(delta, sCurGameMillis, day, total);
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
