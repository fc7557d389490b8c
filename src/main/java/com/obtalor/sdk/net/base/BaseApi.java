/*
 * Runs request logic on ThreadPool's executor and passes its string result to a Unity object's
 * OnResult method.
 */
package com.obtalor.sdk.net.base;

import android.text.TextUtils;

import com.obtalor.sdk.base.utils.ThreadPool;
import com.unity3d.player.UnityPlayer;

public class BaseApi {

    protected static void execute(final Executor executor, final String callbackObjectName) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = executor.doLogic();

                // Null becomes "", so Unity never receives null.
                if (TextUtils.isEmpty(data)) {
                    data = "";
                }

                // The request still runs without a callback name; only delivery is skipped.
                if (TextUtils.isEmpty(callbackObjectName)) return;

                UnityPlayer.UnitySendMessage(callbackObjectName,"OnResult",data);
            }
        });
    }

    public interface Executor {
        public String doLogic();
    }
}
