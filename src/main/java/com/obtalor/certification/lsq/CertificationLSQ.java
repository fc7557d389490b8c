/*
 * Gives callers two entry points. One opens the verification dialog on the UI thread. The other
 * asks the server for an account's status on a worker thread and reports (verified, age) through
 * the callback.
 */
package com.obtalor.certification.lsq;

import android.app.Activity;
import android.content.Context;

import com.obtalor.certification.config.UrlConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationLSQ {


    public static void showCertificationUI(final Activity activity, final String username,
                                           final boolean forceRealname, final boolean bindevice,
                                           final GAction2<Boolean, Integer> callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forced verification maps to 1, which hides the close icon; otherwise 2 shows it.
                CertificationDialogV3 dialog = new CertificationDialogV3(activity, username,
                        forceRealname ? 1 : 2, bindevice, callback);
                dialog.show();
            }
        });
    }


    public static void checkCertificationAccountStatus(final Context context, final String account,
                                                       final boolean bindDevice,
                                                       final GAction2<Boolean, Integer> callback,
                                                       boolean showtips) {

        // The callback is invoked on this worker thread, not the UI thread; callers touching views
        // must post back themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> json = new HashMap<String, String>();
                json.put("account", account);
                // A failed request yields an empty string, which fails parsing and reports (false,
                // 0).
                String uploadusename = Utils.uploadparams1(UrlConfig.URL_GET_USER_START, bindDevice, json);
                try {
                    JSONObject retJson = new JSONObject(uploadusename);
                    int status = retJson.optInt("status", 0);
                    if (status == 1) {
                        JSONObject dataJson = retJson.optJSONObject("data");
                        // Age comes from data.age and falls back to 0 when data or the field is
                        // absent.
                        int age = dataJson == null ? 0 : dataJson.optInt("age", 0);
                        if (callback != null) {
                            callback.onResult(true, age);

                        }

                    } else if (status == 2) {
                        // Status 2 and every other status give the same (false, 0) result.
                        if (callback != null) {
                            callback.onResult(false, 0);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false, 0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(false, 0);
                    }
                }

            }
        }).start();
    }

}
