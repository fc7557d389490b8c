/*
 * Posts prop queries and purchases straight to HttpClientUtil and returns the response string to
 * the caller, with no execute callback and no NetHelper isGP check. Any exception is printed and
 * yields an empty string.
 */
package com.obtalor.sdk.prop;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

class PropNet {
    public String getPropNum(String point_type) {
        JSONObject json = new JSONObject();
        try {
            json.put("point_type", point_type);
            return HttpClientUtil.postJSON(UrlConfig.URL_GET_PROP_NUM, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String buyProp(String prop_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("prop_id", prop_id);
            // Every purchase sends type "4" beside prop_id; callers cannot change it.
            json.put("type", "4");
            return HttpClientUtil.postJSON(UrlConfig.URL_BUY_PROP, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPropList() {
        JSONObject json = new JSONObject();
        try {
            // The body is an empty JSON object, {}.
            return HttpClientUtil.postJSON(UrlConfig.URL_GET_PROP_LIST, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
