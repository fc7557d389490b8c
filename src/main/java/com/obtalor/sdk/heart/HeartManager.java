/*
 * Sends a heartbeat every heartRate minutes of game running time. startHeart registers a ticker
 * with GameTimeChecker that adds elapsed milliseconds to a shared static counter and, once a full
 * period passes, hands the upload to a thread pool. stop unregisters that ticker.
 */
package com.obtalor.sdk.heart;

import android.app.Application;

import com.obtalor.sdk.base.utils.ThreadPool;

public class HeartManager {

    private static long timeCount = 0;
    private static Application application;
    private static GameTimeChecker.OnTimeTicker _listener = null;

    public static void startHeart(Application app, final Integer heartRate) {

        if (heartRate<= 0) {
            return;
        }

        application = app;

        long todayGameTime = GameTimeChecker.getTodayGameRunningTime();
        // 从今日已运行时间恢复当前心跳周期内的计时
        timeCount = todayGameTime % (heartRate * 60 * 1000);

        _listener = new GameTimeChecker.OnTimeTicker() {
            @Override
            public void ticker(int delta, final long curGameTotalMillis, final long curDayTotalMillis, final long totalGameRunningTime) {

                timeCount += delta;

                if (timeCount >= heartRate * 60 * 1000) {
                    final long time = timeCount;
                    ThreadPool.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            NetConnection.heart(application, time, curGameTotalMillis, curDayTotalMillis, totalGameRunningTime);
                        }
                    });

                    // The counter is set to zero rather than reduced by the period, so any
                    // overshoot is dropped: 299000 plus a 2000 delta sends 301000, and the next
                    // period starts from 0.
                    timeCount = 0;
                }
            }
        };

        GameTimeChecker.addGameChecker(_listener);

        GameTimeChecker.doInitialize(app, "");
    }


    public static void stop() {

        if (_listener == null) {
            return;
        }

        GameTimeChecker.removeGameChecker(_listener);
    }

}
