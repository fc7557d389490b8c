/*
 * Sends work requests to WorkUrlConfig endpoints. Each method logs its arguments, then gives the
 * inherited execute an Executor that builds a JSON body, posts it through NetHelper and returns
 * the response, or an empty string if anything throws. workInfo sends only friendId;
 * startWorkFriend adds shop and time fields to it, and endWorkFriend adds worker.
 */
package com.obtalor.sdk.net.work;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class WorkApi extends BaseApi {
    public static void workInfo(final String friendId, String callbackObjectName) {
        Log.i("UnityGame", "workInfo__" + friendId + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("friendId", friendId);
                    return NetHelper.postJSON(WorkUrlConfig.getWorkInfo(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty result also comes back when NetHelper skips the request, so this value
                // alone does not tell a failure from a skipped call.
                return "";
            }
        }, callbackObjectName);
    }

    /**
     * workTime is passed through as a string unchanged; no unit or range is checked here, so the
     * server receives the value exactly as the caller formatted it.
     */
    public static void startWorkFriend(final String friendId, final String shopId, final String workTime, String callbackObjectName) {
        Log.i("UnityGame", "workInfo__" + friendId + "," + shopId + "," + workTime + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("friendId", friendId);
                    json.put("shopId", shopId);
                    json.put("workTime", workTime);
                    return NetHelper.postJSON(WorkUrlConfig.getStartWorkFriend(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    /**
     * Sends friendId and worker only; the shopId and workTime sent by startWorkFriend are not
     * repeated.
     */
    public static void endWorkFriend(final String friendId, final String worker, String callbackObjectName) {
        Log.i("UnityGame", "workInfo__" + friendId + "," + worker + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("friendId", friendId);
                    json.put("worker", worker);
                    return NetHelper.postJSON(WorkUrlConfig.getEndWorkFriend(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
}
