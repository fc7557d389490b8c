/*
 * Each method runs one PlaneBiz arena call on a new background thread and forwards the string
 * result to a Unity callback through SingleAPI.sendDyamicObjectMessageToUnity. Calls return at
 * once and results arrive later. Because each call gets its own thread, there is no ordering
 * between concurrent requests, such as a submitted result and a list query started right after it.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;

public class ArenaManager {
    public static void getArenaList(final String callback) {
        new Thread() {
            public void run() {
                String result = PlaneBiz.getInstance().getArenaList();
                SingleAPI.sendDyamicObjectMessageToUnity(callback,
                        result);
            }

            ;
        }.start();
    }

    public static void getArenaRival(final String callback) {
        new Thread() {
            public void run() {
                String result = PlaneBiz.getInstance().getArenaRival();
                SingleAPI.sendDyamicObjectMessageToUnity(callback,
                        result);
            }

            ;
        }.start();
    }

    /**
     * All arguments are forwarded unchanged as strings, so any number or boolean parsing happens
     * inside PlaneBiz.
     */
    public static void submitArenaResult(final String rival_uid, final String is_win, final String my_srore, final String rival_score, final String callback) {
        new Thread() {
            public void run() {
                String result = PlaneBiz.getInstance().submitArenaResult(rival_uid, is_win, my_srore, rival_score);
                SingleAPI.sendDyamicObjectMessageToUnity(callback,
                        result);
            }

            ;
        }.start();
    }
}
