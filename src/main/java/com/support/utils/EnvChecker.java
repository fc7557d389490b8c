/*
 * Watches for a rooted device when the "rtclient" parameter equals 1. checkEnv runs doCheckLogic,
 * and on an empty result it schedules itself again two minutes later, so polling goes on until an
 * su path turns up. When doCheckLogic finds a path, it hands the path to the callback, starts
 * uploadInfo on a background thread and shows a main-thread dialog whose button ends the process.
 */
package com.support.utils;

import android.text.TextUtils;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.ui.CLoginDialog;
import com.obtalor.sdk.base.utils.CheckRoot;
import com.obtalor.sdk.inf.GAction;

import org.json.JSONObject;

/**
 *
 * 环境检测
 * 检查root
 */
public class EnvChecker {

    public static void checkEnv(final GAction<String> callback) {
        // Any value other than 1 turns the check off, including the default "0" used when the key
        // is missing; a non-numeric value makes parseInt throw out of this method.
        boolean isOpenEnvCheck = Integer.parseInt(ParamManager.getParamsKey("rtclient", "0")) == 1;
        if (!isOpenEnvCheck) { // 未开启检测
            return;
        }

        GLog.i("checkEnv =" + isOpenEnvCheck);
        doCheckLogic(new GAction<String>() {
            @Override
            public void onResult(String s) {


                GLog.i("checkEnv onResult =" + s);
                // 1000 * 60 * 2 is 120000 ms. The caller's callback only ever receives a non-empty
                // path, and a found path stops the rescheduling, so it fires at most once per
                // polling chain.
                if (TextUtils.isEmpty(s)) {
                    GHandler.waitForSecondMillis(new Runnable() {
                        @Override
                        public void run() {
                            checkEnv(callback);
                        }
                    }, 1000 * 60 * 2);
                } else {
                    if (null != callback) {
                        callback.onResult(s);
                    }
                }
            }
        });
    }

    private static void doCheckLogic(final GAction<String> callback) {
        try {

            // If the class cannot be loaded, the exception is caught below, no callback fires and
            // therefore no retry is scheduled.
            Class.forName("com.obtalor.sdk.base.utils.CheckRoot");

            String suPath = CheckRoot.findSuPath();
            GLog.i("checkEnv doCheckLogic: " + suPath);
            if (!TextUtils.isEmpty(suPath)) {
                if (null != callback) {
                    callback.onResult(suPath);
                }

                uploadInfo();
                // Android views must be created on the main thread, so the dialog is built there
                // with the current activity; confirming it calls System.exit(0).
                GHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        CLoginDialog dialog = new CLoginDialog(SDKConfig.getActivity(), "提 示", "错误:886", "确定", false, new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean b) {
                                System.exit(0);
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                if (null != callback) {
                    callback.onResult("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void uploadInfo(){

        // post2 is synchronous, so it runs on its own thread; the body is an empty JSON object and
        // any failure is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject params = new JSONObject();
                    HttpClientSupport.post2("https://api.sampleapi.example/Gameapi/addRootCheck", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
