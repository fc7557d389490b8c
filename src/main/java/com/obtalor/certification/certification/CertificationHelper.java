/*
 * Static entry points for the real-name check: showCertificationUI opens the verification dialog
 * on the UI thread, and checkCertificationAccountStatus asks the server whether an account is
 * already verified. The status query runs on a new thread and posts only the account to
 * UrlConfig.URL_GET_USER_START. It writes the outcome into RealNameSaver's per-account flags and
 * into the global CertifiactionConfig, then reports (verified, age) to the callback, which
 * therefore runs on that worker thread.
 */
package com.obtalor.certification.certification;

import android.app.Activity;
import android.content.Context;

import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.certification.config.UrlConfig;
import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.inf.GAction2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationHelper {

    /**
     * Holds the last account passed to checkCertificationAccountStatus; it is only written here.
     */
    private static String musername = "";
    public static void showCertificationUI(final Activity activity, final String username, final boolean forceRealname,
                                           final boolean bindevice, final GAction2<Boolean, Integer> callback)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // forceRealname true maps to buttonNum 1, which hides the close icon; false maps
                // to 2, which shows it.
                CertificationDialogV2 dialog = new CertificationDialogV2(activity,username,forceRealname ? 1 : 2,bindevice,callback);
                dialog.show();
            }
        });
    }

    public static void checkCertificationAccountStatus(final Context context, final String account, final boolean bindDevice, final GAction2<Boolean, Integer> callback,boolean showtips) {
        // For this one channel id the server is not asked, and the callback gets (false, 0) right
        // away on the caller's thread.
        if ("0002984".equals(GameBaseConfig.getInstance().getChannelId())) {
            callback.onResult(false, 0);
            return;
        }
        musername = account;
        new Thread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> json = new HashMap<String, String>();
                json.put("account", account);
                String uploadusename = Utils.uploadparams1(UrlConfig.URL_GET_USER_START, bindDevice, json);

                JSONObject retJson;
                try {
                    retJson = new JSONObject(uploadusename);
                    GLog.i("retJson=" + retJson);
                    int status = retJson.optInt("status", 0);
                    // The account is marked as checked before its status is looked at, so
                    // RealNameImpl skips the server on later calls even after a failure status, as
                    // long as the reply parsed.
                    RealNameSaver.setAlreadyCheckedCertifiaction(context, account);
                    if (status == 1) {
                        JSONObject dataJson = retJson.optJSONObject("data");
                        // Missing data gives age 0, an empty birthday and an empty pi, and age 0
                        // then counts as under 18 in the check below.
                        int age = dataJson == null ? 0 : dataJson.optInt("age", 0);
                        String birthDay = dataJson == null ? "" : dataJson.optString("birthday");
                        RealNameSaver.setLocalCertifiactionPi(context, account, dataJson == null ? "" : dataJson.optString("pi"));
                        RealNameSaver.setInLocalCertifiactionStatus(context, false, account);
                        // With no local verification record and a server age under 18 (for example
                        // 16, or 0 from missing data), the account is reported as not verified and
                        // the failure flag is set to 1. RealNameImpl then returns (false, 0) on
                        // the next call through isRequestServerFaild.
                        if (!RealNameSaver.isLocalCertifiaction(context, account) && age < 18) {

                            GLog.i("针对本地没有实名，服务器下发未成年人 再次调实名");
                            if (callback != null) {
                                callback.onResult(false, 0);
                            }
                            CertifiactionConfig.setIsRealName(false);
                            CertifiactionConfig.setPlat("lt");
                            RealNameSaver.setRequestServerFaild(context, account, 1);
                            return;
                        }
                        CertifiactionConfig.setIsRealName(true);
                        CertifiactionConfig.setAge(age);
                        CertifiactionConfig.setPlat("lt");
                        CertifiactionConfig.setUsername(account);
                        CertifiactionConfig.setIsRealing(false);
                        // Stores the server birthday in the slot where CertificationDialogV2
                        // stores the ID number.
                        RealNameSaver.setLocalCertifiactionStatus(context, true, account, birthDay);
                        if(showtips)
                            GHandler.showToast("您的账号已经存在实名验证信息，祝您游戏愉快");

                        RealNameSaver.setRequestServerFaild(context, account, 0);
                        if (callback != null) callback.onResult(true, age);

                    } else if (status == 2) {
                        // Status 2 clears the failure flag but sets the in-progress flag, which
                        // makes later RealNameImpl checks report not verified.
                        RealNameSaver.setRequestServerFaild(context, account, 0);
                        RealNameSaver.setInLocalCertifiactionStatus(context, true, account);

                        CertifiactionConfig.setIsRealName(false);
                        CertifiactionConfig.setPlat("lt");
                        CertifiactionConfig.setIsRealing(true);
                        if (callback != null) callback.onResult(false, 0);
                    } else {
                        // Any other status clears the in-progress flag and sets the failure flag
                        // to 1.
                        RealNameSaver.setInLocalCertifiactionStatus(context, false, account);
                        RealNameSaver.setRequestServerFaild(context, account, 1);
                        CertifiactionConfig.setIsRealName(false);
                        CertifiactionConfig.setPlat("lt");
                        CertifiactionConfig.setIsRealing(false);
                        if (callback != null) callback.onResult(false, 0);
                    }
                } catch (JSONException e) {
                    // A reply that does not parse writes no flags except those already set, so the
                    // next call queries the server again.
                    e.printStackTrace();
                    if (callback != null) callback.onResult(false, 0);
                }
            }
        }).start();
    }
}
