/*
 * Parses a server JSON reply into a status, a message, the raw object and an optional typed
 * payload that fills itself from the "data" field. Callers call parse with the reply and a payload
 * instance, then read the getters.
 */
package com.obtalor.sdk.base.model;

import android.text.TextUtils;

import com.obtalor.sdk.base.GLog;

import org.json.JSONObject;

public class Protocol<T extends Protocol.IServerDataParse<T>> {

    private static final int STATUS_SERVER_ERROR = -10001;
    private int status;
    private String message;
    private T data;
    private JSONObject originalJson;

    /**
     * An empty reply sets the no-response status; invalid JSON is only logged, so a fresh instance
     * keeps status 0.
     */
    public void parse(String result, T t) {
        GLog.i("Protocol: " + result);
        if (TextUtils.isEmpty(result)) {
            status = STATUS_SERVER_ERROR;
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            status = json.optInt("status", 0);
            message = json.optString("msg", "");
            originalJson = json;
            if (t != null) {
                JSONObject dataJson = json.optJSONObject("data");
                if (dataJson == null) {
                    // A missing "data" object returns here, so getData stays null.
                    return;
                }
                // The boolean from t.parse is ignored; data is kept either way.
                t.parse(dataJson);
            }
            data = t;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasServerResponse() {
        return status != STATUS_SERVER_ERROR;
    }

    /**
     * For example, {"status":1} gives true, while status 0 or a missing key gives false.
     */
    public boolean isResponseSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public JSONObject getOriginalJson() {
        return originalJson;
    }

    public interface IServerDataParse<T> {
        boolean parse(JSONObject data);
    }
}
