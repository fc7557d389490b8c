/*
 * Sends rank requests. Each public method logs its call under the "UnityGame" tag, then passes the
 * inherited execute an Executor whose doLogic builds a one-field JSON body and posts it through
 * NetHelper, along with the callback object name. The three methods differ only in the field name
 * and the RankUrlConfig endpoint.
 */
package com.obtalor.sdk.net.rank;

import android.util.Log;

import com.obtalor.sdk.net.base.BaseApi;
import com.obtalor.sdk.net.utils.NetHelper;

import org.json.JSONObject;

public class RankApi extends BaseApi {
    public static void updateMarket(final String market, String callbackObjectName) {
        Log.i("UnityGame", "updateMarket__" + market + "," + callbackObjectName);
        // The parameter is final so the anonymous Executor can capture it; callbackObjectName is
        // not read inside doLogic, so it need not be.
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("market", market);
                    return NetHelper.postJSON(RankUrlConfig.getUpdateMarket(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when building or posting throws: the exception is printed and an
                // empty string becomes the result, the same value NetHelper returns when it skips
                // the request.
                return "";
            }
        }, callbackObjectName);
    }


    public static void updateMarketMoney(final String money, String callbackObjectName) {
        Log.i("UnityGame", "updateMarketMoney__" + money + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("money", money);
                    return NetHelper.postJSON(RankUrlConfig.getUpdateMarketMoney(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }

    public static void rankView(final String type, String callbackObjectName) {
        Log.i("UnityGame", "rankView__" + type + "," + callbackObjectName);
        execute(new Executor() {
            @Override
            public String doLogic() {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", type);
                    return NetHelper.postJSON(RankUrlConfig.getRankView(), json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, callbackObjectName);
    }
}
