/*
 * Runs a caller's logic on a shared thread pool and sends its string result to a Unity GameObject
 * method through UnitySendMessage.
 */
package com.obtalor.sdk.base.net;

import android.text.TextUtils;

import com.obtalor.sdk.base.utils.ThreadPool;
import com.unity3d.player.UnityPlayer;

public class BaseApi {
    protected static void execute(final Executor executor, final String ObjectName, final String MethodName) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = executor.doLogic();
                // A null or empty result is sent as an empty string.
                if (TextUtils.isEmpty(data)) {
                    data = "";
                }
                // With either name empty, the logic still runs but its result is dropped.
                if (TextUtils.isEmpty(ObjectName) || TextUtils.isEmpty(MethodName)) {
                    return;
                }
                UnityPlayer.UnitySendMessage(ObjectName, MethodName, data);
            }
        });
    }

    protected interface Executor {
        String doLogic();
    }
}
