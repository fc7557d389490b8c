/*
 * Posts JSON through HttpClientUtil unless BaseUrlConfig.isGP() is true; in that case it sends
 * nothing and returns an empty string.
 */
package com.obtalor.sdk.net.utils;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.obtalor.sdk.net.base.BaseUrlConfig;

import org.json.JSONObject;

public class NetHelper {
    public static String postJSON(String url, JSONObject jsonObject) {
        if (BaseUrlConfig.isGP()) {
            return "";
        }
        return HttpClientUtil.postJSON(url,jsonObject);
    }
}
