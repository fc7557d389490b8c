/*
 * Calls a remote ranking service: it fetches the ranking config, reads a page of a ranking, reads
 * the entries near the current player, and sends scores in two ways. Every method puts its
 * arguments into a JSON body, posts it through HttpClientUtil.postValid to a fixed endpoint and
 * returns the raw response text. On any exception the error is logged and "" is returned. The
 * class keeps no fields, so calls are independent and can come in any order.
 */
package com.obtalor.gamecenter.sdk;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.pbase.ICFree;

import org.json.JSONObject;

public class BaseIcFree implements ICFree {

    @Override
    public String getConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The config request sends an empty body.
            String result = HttpClientUtil.postValid("https://rank.service.example/rnk/lr",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String getRanksT(String type, int start, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // start and limit are sent as given, with no range check. For example, start 0 and
            // limit 20 asks the server for the first 20 entries of type.
            jsonObject.put("start", start);
            jsonObject.put("limit", limit);
            String result = HttpClientUtil.postValid("https://rank.service.example/rnk/gr",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String getNearRank(String type, int near_num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // near_num is forwarded unchanged, so the server decides how many neighbouring entries
            // to return.
            jsonObject.put("near_num", near_num);
            String result = HttpClientUtil.postValid("https://rank.service.example/rnk/rr",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String submitScore(String type, int score, String ext, long time,
                              String hashTx) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("score", score);
            jsonObject.put("ext", ext);
            jsonObject.put("time", time);
            // hashTx is sent under the key "nonce", not under its own parameter name.
            jsonObject.put("nonce", hashTx);

            String result = HttpClientUtil.postValid("https://rank.service.example/rnk/as",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String increaseScore(String type, int score, String ext, long time,
                                String hashTx) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("score", score);
            jsonObject.put("ext", ext);
            jsonObject.put("time", time);
            jsonObject.put("nonce", hashTx);

            // The body is built exactly as in submitScore; only the endpoint differs, so any
            // change to the fields must be made in both methods.
            String result = HttpClientUtil.postValid("https://rank.service.example/rnk/is",jsonObject);
            return result;
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        return "";
    }

}
