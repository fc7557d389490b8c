/*
 * Runs the two invite calls, fetching share details and submitting an invite code, each on a new
 * background thread. Each PlaneBiz result string goes to the named Unity callback through the
 * dynamic-object send rather than sendMessageToUnity.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;

public class InviteManager {

    public static void getShareInfo(final String callback) {
        new Thread() {
            public void run() {
                String res = PlaneBiz.getInstance().getShareInfo();
                SingleAPI.sendDyamicObjectMessageToUnity(callback, res);
            }
        }.start();
    }

    public static void submitShareInfo(final String invite_code, final String callback) {
        new Thread() {
            public void run() {
                String res = PlaneBiz.getInstance().submitShareInfo(invite_code);
                SingleAPI.sendDyamicObjectMessageToUnity(callback, res);
            }
        }.start();
    }
}
