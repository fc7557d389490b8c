/*
 * Runs prop requests on the shared thread pool and sends each result string to a named Unity
 * object's OnResult method. Each public method wraps one PropNet call in an Executor and hands it
 * to execute with the callback object name. Callers return at once, and results arrive
 * asynchronously. All calls share one lazily created PropNet.
 */
package com.obtalor.sdk.prop;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;

public class OnLinePropAPI {
    private static PropNet mPropNet;

    /**
     * Creates the PropNet on first use and reuses the same instance for later calls.
     */
    private static PropNet getPropNet() {
        if (mPropNet == null) {
            mPropNet = new PropNet();
        }
        return mPropNet;
    }

    /**
     * Holds one request; its returned string becomes the OnResult payload as is.
     */
    private interface Executor {
        String doLogic();
    }
    private static void execute(final Executor executor, final String callbackObjectName) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // This runs on a pool thread, after the public method has already returned.
                final String data = executor.doLogic();
                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", data);
            }
        });
    }

    /**
     * point_type is final so the anonymous Executor can read it when the pool runs the task later.
     */
    public static void getPropNum(final String point_type, String callbackObjectName) {
        Log.i("UnityGame", "getPropNum=" + point_type + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                return getPropNet().getPropNum(point_type);
            }
        }, callbackObjectName);
    }

    public static void buyProp(final String prop_id, String callbackObjectName) {
        Log.i("UnityGame", "buyProp=" + prop_id + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                return getPropNet().buyProp(prop_id);
            }
        }, callbackObjectName);
    }

    public static void getPropList(String callbackObjectName) {
        Log.i("UnityGame", "getPropList=" + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                return getPropNet().getPropList();
            }
        }, callbackObjectName);
    }

}
