/*
 * Builds a JSON body from fixed client fields plus caller parameters and posts it, returning the
 * response text. The result is an empty string when anything throws.
 */
package com.obtalor.certification.lsq;

import com.support.utils.HttpClientSupport;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class Utils {


    public static String uploadparams1(String requrl, boolean bindDevice, HashMap<String, String> params) {
        String backinfo = "";
        try {
            HashMap<String, String> updataMap = new HashMap<>();
            // bindDevice false sends "online" and true sends "single", in both gameType and type.
            if (!bindDevice) {
                updataMap.put("gameType", "online");
                updataMap.put("type", "online");
            } else {
                updataMap.put("gameType", "single");
                updataMap.put("type", "single");
            }
            updataMap.put("phoneType", "android");
            updataMap.put("is_ios", "0");
            // Added after the defaults, so caller keys replace them.
            if (params != null) {
                updataMap.putAll(params);
            }
            JSONObject jsonObject = new JSONObject();
            Iterator iter = updataMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String val = updataMap.get(key);
                try {
                    jsonObject.put(key, val);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            String result = HttpClientSupport.post2(requrl, jsonObject);
            backinfo = result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return backinfo;
    }


}
