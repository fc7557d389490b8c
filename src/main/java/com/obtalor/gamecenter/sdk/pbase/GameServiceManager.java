/*
 * Wraps a lazily looked-up IGameService. Each method runs its call on a new thread and sends the
 * result to a Unity callback. When no service exists, the heartbeat and mail deletion send
 * nothing. The mail list instead falls back to SDKCommon.getAllMailListT with the same callback.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

import org.json.JSONObject;

public class GameServiceManager {
    /**
     * Cached after the first non-null lookup; a null result is looked up again on the next call.
     */
    private static IGameService impl = null;

    private static IGameService getGameService() {
        if (impl == null) {
            impl = ImplGet.getGameService();
        }
        return impl;
    }

    public static void checkHeartT(final String callback) {
        new Thread() {
            public void run() {
                if (getGameService() == null) {
                    return;
                }
                String ret = getGameService().checkHeart();
                SingleAPI.sendMessageToUnity(callback, ret);
            }

            ;
        }.start();
    }

    public static void delMailT(final String mail_ids, final String callback) {
        new Thread() {
            public void run() {
                if (getGameService() == null) {
                    return;
                }
                String result = getGameService().delMailList(mail_ids);
                SingleAPI.sendMessageToUnity(callback, result);
            }

            ;
        }.start();
    }

    public static void getUserMailList(final String callback) {
        new Thread() {
            public void run() {
                if (getGameService() == null) {
                    // This fallback keeps the mail-list callback answered even when no service
                    // implementation is available.
                    SDKCommon.getAllMailListT(callback);
                    return;
                }
                // A null JSONObject is sent as an empty string rather than the text "null".
                JSONObject json = getGameService().getUserMailList();
                SingleAPI.sendMessageToUnity(callback,
                        json != null ? json.toString() : "");
            }

            ;
        }.start();
    }

}
