/* Stand-in for the Tencent QQ open SDK's Tencent entry point: there is no QQ app here, so login signs the player in
 * at once, answering onComplete with an openid of the stand-in's own making (the app id and a login counter). */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static int sLogins;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Answers at once through the listener with {"openid": ...}. */
    public void login(Activity activity, String scope, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("openid", "qq" + appId + "-" + (++sLogins)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No QQ activity ever answers, so there is no result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
