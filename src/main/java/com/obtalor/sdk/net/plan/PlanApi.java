/*
 * Issues plan-order requests. All three methods post to the same PlanUrlConfig.getPlanShop path
 * and differ only in which fields the JSON body carries. Each goes through an Executor passed to
 * execute with myobj and returns the empty string on any exception.
 */
package com.obtalor.sdk.net.plan;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class PlanApi extends BaseApi {
    /**
     * The body holds type and orderInfo. orderInfo is put as a plain string, so a structured order
     * must arrive already serialized.
     */
    public static void uploadPlanOrder(final String type, final String orderInfo, final String myobj) {
        Log.i("UnityGame", "uploadPlanOrder__" + type + "__" + orderInfo + "," + myobj);
        final String str = "";
        execute(new Executor() {
            public String doLogic() {
                // Each run of doLogic builds its own JSONObject, so repeated calls never share a
                // body.
                final JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("orderInfo", orderInfo);
                    return NetHelper.postJSON(PlanUrlConfig.getPlanShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }, myobj);
    }

    /**
     * Sends type alone, the smallest of the three bodies on this path.
     */
    public static void planOrder(final String type, final String myobj) {
        Log.i("UnityGame", "planOrder__" + type + "," + myobj);
        final String str = "";
        execute(new Executor() {
            public String doLogic() {
                final JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    return NetHelper.postJSON(PlanUrlConfig.getPlanShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }, myobj);
    }

    /**
     * The body holds type, target, orderId and curName, all as strings exactly as passed. With
     * Android's org.json, a null argument drops that key instead of sending null.
     */
    public static void submitPlanOrder(final String type, final String target, final String orderId, final String curName, final String myobj) {
        Log.i("UnityGame", "submitPlanOrder__" + type + "__" + target + "__" + orderId + "__" + curName + "," + myobj);
        final String str = "";
        execute(new Executor() {
            public String doLogic() {
                final JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    json.put("target", target);
                    json.put("orderId", orderId);
                    json.put("curName", curName);
                    return NetHelper.postJSON(PlanUrlConfig.getPlanShop(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }, myobj);
    }
}
