/*
 * Runs account login for a Unity game and reports the outcome back to a named Unity object and
 * method. login stores any non-empty ext, then doLogin either shows the SDK login dialog or
 * answers "无账号" at once. A non-empty answer is parsed for the token and new-user flag, and
 * doUIDLogin then waits for the user login result and forwards its server data to Unity. ext and
 * token are persisted through SharePreSaver under those key names. For games not set up as online,
 * an environment check is also scheduled two minutes after login is called.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.text.TextUtils;

import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.launch.LaunchAPI;
import com.obtalor.sdk.user.LoginParam;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.support.utils.EnvChecker;

import org.json.JSONObject;

/**
 * 用户登录
 */
public class AccountLogin {
    /**
     * 用户登录
     *
     * @param gameObjectName Unity 游戏物体名称
     * @param methodName     Unity 游戏物体方法
     */
    public static void login(final String ext, final String gameObjectName, final String methodName) {
        GLog.i("login：" + " =ext =" + ext + ",gameObjectName =" + gameObjectName + ",methodName=" + methodName);
        // An empty ext leaves any previously saved "ext" value in place.
        if (!TextUtils.isEmpty(ext)) {
            SharePreSaver.set(SDKConfig.getActivity(), "ext", ext);
        }
        // isAuto is true, so when auto-login is disabled in GameBaseConfig the dialog is skipped
        // and "无账号" comes back.
        doLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                // Only an empty string gets the failure JSON {"status":0,"msg":"账号登录失败"}; any
                // other text, even "无账号", continues to the UID login.
                if (TextUtils.isEmpty(data)) {
                    UnityHelper.sendMessageToUnity(gameObjectName, methodName, sendJson(0, "账号登录失败") + "");
                } else {
                    GLog.i("doLogin：" + data);
                    String token = "";
                    try {
                        // For "无账号" the JSONObject constructor throws and a missing "data" object
                        // makes optJSONObject return null; both are swallowed, leaving token ""
                        // for doUIDLogin.
                        JSONObject json = new JSONObject(data);
                        token = json.optJSONObject("data").optString("token", "");
                        if (json.optJSONObject("data").optInt("is_new_user", 0) == 1) {
                            GLog.i("网游模式 投放：");
                            // The registration event is reported only when data.is_new_user equals
                            // 1, with t_id or "" if absent.
                            LaunchAPI.reportRegEvent(json.optJSONObject("data").optString("t_id", ""));
                        }
                        if (!TextUtils.isEmpty(token)) {//登录成功保存token
                            SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                        }

                    } catch (Exception e) {

                    }
                    // Called whatever the parse outcome, so Unity always hears from the UID step
                    // once data is non-empty.
                    doUIDLogin(ext, token, gameObjectName, methodName);

                }

            }
        }, true);

        // The check is scheduled unconditionally here, 120000 ms after login is called; its result
        // is sent to AppLog under the tag "envcheck".
        if (!GameBaseConfig.getInstance().isOnlineGame()) {
            // 延时两分钟触发环境检测
            GHandler.waitForSecondMillis(new Runnable() {
                @Override
                public void run() {
                    GLog.i("超时未登录 触发自动检测");
                    EnvChecker.checkEnv(new GAction<String>() {
                        @Override
                        public void onResult(String data) {
                            AppLog.reportSDKLog("envcheck", data);
                        }
                    });
                }
            }, 120000L);
        }

    }


    /**
     * 回调 UID 登录
     */
    private static void doUIDLogin(String ext, String token, final String gameObjectName, final String methodName) {
        // Builds the request from the saved ext and the token parsed in login, either of which may
        // be "".
        LoginParam param = new LoginParam();
        param.ext = ext;
        param.token = token;

        UserAPI.waitForLoginResultWithLoginParam(true, -1, param, new GAction<UserModel>() {
            @Override
            public void onResult(final UserModel data) {
                GLog.i(" login uid 登录返回");
                // Treats a null model or an empty user id as a failed login.
                if (data == null || TextUtils.isEmpty(data.getUserId())) {

                    //对于用户注销中或者已注销的账号需要设置不弹窗拉起登录，防止马上循环拉起登录
                    if (SharePreSaver.get(SdkAPI.getActivity(), "accountLogoff", 0) == 1) {
                        GLog.i("通用游戏 账号注销成功或注销中");
                        return;
                    }

                    // A null model is reported as an empty string instead of server data.
                    UnityHelper.sendMessageToUnity(gameObjectName, methodName, data == null ? "" : data.getServerData());
                } else {
                    UnityHelper.sendMessageToUnity(gameObjectName, methodName, data.getServerData());
                }
            }
        });

    }


    /**
     * 登录弹窗
     */
    private static void doLogin(final GAction<String> callback, boolean isAuto) {
        //使用sdk的登陆
        if (AccountAPI.checkHasAccount(SDKConfig.getApp())) {
            //自行选择是否自动登录
            boolean isAutoLogin = GameBaseConfig.getInstance().isAccountAutoLogin();
            // Reports "无账号" without a dialog only for automatic calls when auto-login is turned
            // off; otherwise the login dialog is shown.
            if (isAuto && !isAutoLogin) {
                GLog.i("33333：");
                callback.onResult("无账号");
            } else {
                //游戏开启,有登录账号，进行登录操作 直接调用拉起登陆界面，支持混合登陆
                AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
                    @Override
                    public void onResult(String username, JSONObject value2) {
                        // username 是渠道用户名
                        // value2是回调登陆json
                        if (!TextUtils.isEmpty(username)) {
                            //自身账号登录成功。触发回调
                            GLog.i("11111：");
                            // A non-empty username counts as success and the full login JSON is
                            // passed on for token parsing.
                            if (callback != null) {
                                callback.onResult(value2.toString());
                            }
                        } else {
                            //登录失败
                            GLog.i("22222：");
                            // On failure value2 may be null, in which case "" is passed, which
                            // login turns into the failure message to Unity.
                            String strVal = "";
                            if (value2 != null) {
                                strVal = value2.toString();
                            }
                            if (callback != null) {
                                callback.onResult(strVal);
                            }
                        }
                    }
                });
            }
        } else {
            // With no stored account the same "无账号" text is returned, so login still continues to
            // the UID step.
            GLog.i("44444：");
            callback.onResult("无账号");
        }

    }

    /**
     * Builds a status/msg JSON string, for example {"status":0,"msg":"账号登录失败"}; if building fails
     * it returns "".
     */
    private static String sendJson(int status, String msg) {
        String backinfo = "";
        try {
            JSONObject json = new JSONObject();
            json.put("status", status);
            json.put("msg", msg);
            backinfo = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backinfo;
    }
}
