/*
 * Drives the game login flow once the game activity reports onCreate through the event dispatcher.
 * Online games only wait for the login result. Other games first go through the account-center
 * login in doLogin and then the UID check in doUIDLogin, which keeps showing a tips dialog and
 * retrying until a user id arrives or an exemption applies. Non-online games also get a delayed
 * environment check.
 */
package com.obtalor.sdk.game;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.p307.UserBiz;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.event.GEvents;
import com.obtalor.sdk.base.event.GEventsDispatcher;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.support.utils.EnvChecker;

import org.json.JSONObject;

public class _Internal {

    static void initAPI(){
        GEventsDispatcher.registerEvents("GGameActivity_EVENT", new GEvents() {
            @Override
            public void onEvent(String event, JSONObject params) {

                if (params == null) {
                    return;
                }

                // A missing name yields an empty string, which matches no case, so only an event
                // named onCreate, in any letter case, starts the flow.
                String evt = params.optString("name", "");
                if ("onCreate".equalsIgnoreCase(evt)) {
                    if (GameBaseConfig.getInstance().isOnlineGame()) {
                        GLog.i("网游模式等待登录结果");

                        boolean noNotice = true;
                        if (GameBaseConfig.getInstance().getAppId() == 307 && GameBaseConfig.getInstance().isOnlineGame()) {
                            noNotice = true;
                        }

                        //网游等待UID登录处理
                        UserAPI.waitForLoginResult(noNotice, -1, null);
                    } else {

                        // The callback ignores doLogin's result, so an account-center login, a
                        // skipped login or a failed one all proceed to the UID check.
                        _Internal.doLogin(new GAction<String>() {
                            @Override
                            public void onResult(String data) {
                                doUIDLogin();
                            }
                        }, true);
                    }

                    if(!GameBaseConfig.getInstance().isOnlineGame()) {
                        //设置2分钟超时，超时后触发环境检测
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
                        }, 2 * 60 * 1000);
                    }

                }
            }
        });
    }

    /**
     * Waits for the login result and, when no user id came back, shows a tips dialog whose
     * dismissal calls this method again, so the prompt repeats until a user id arrives or one of
     * the exemptions below returns early.
     */
    private static void doUIDLogin() {

        UserAPI.waitForLoginResult(true, -1, new GAction<UserModel>() {
            @Override
            public void onResult(final UserModel data) {

                // A null model and an empty user id both count as a failed login; a non-empty id
                // ends the loop without any prompt.
                if (data == null || TextUtils.isEmpty(data.getUserId())) {

                    if(GameBaseConfig.getInstance().getAppId() == 307 && UserBiz.is307VersionError){
                        GLog.i( "307 下发版本错误" );
                        return;
                    }

                    // Only a stored accountLogoff value of 1 suppresses the prompt; the default 0
                    // or any other value continues to the next checks.
                    if (SharePreSaver.get( SdkAPI.getActivity(), "accountLogoff", 0) == 1) {
                        GLog.i( "通用游戏 账号注销成功或注销中" );
                        return;
                    }

                    if (GameBaseConfig.getInstance().getAppId() == 307 && UserBiz.is307logoffSuc) {
                        GLog.i("307 账号注销成功或注销中");
                        return;
                    }

                    //TV游戏允许无登录
                    if (GameBaseConfig.getInstance().isTVGame()) {
                        GLog.i("TV 游戏不强制");
                        return;
                    }

                    // Any failure in here, such as stored text that is not JSON or lacks an
                    // integer status, is caught before the dialog is shown, which ends the retry
                    // loop.
                    try {
                        // The last saved login response decides the text: when none is stored, the
                        // network error message is used; otherwise its status is shown, so a
                        // status of 1003 gives 登录失败[1003].
                        String response = SharePreSaver.get(SDKConfig.getActivity(), "common_login_info", "");
                        //如果有返回错误，取错误码显示
                        String message = "网络异常，请稍后重试[-90004]";
                        if (!TextUtils.isEmpty(response)) {
                            final JSONObject loginObj = new JSONObject(response);
                            int status = loginObj.getInt("status");
                            message = "登录失败[" + status + "]";
                        }

                        TipsDialog.show(message, new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean data) {
                                //循环登录提醒
                                doUIDLogin();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Reports through callback what happened: an empty string when no account exists, or when
     * needCheckFlag is set and auto-login is off; the result code after a login page returns a
     * non-empty one; null when it returns an empty code.
     */
    private static void doLogin(final GAction<String> callback, boolean needCheckFlag) {

        // 先检查 账号中心是否有账号，在进行逻辑
        if (AccountAPI.checkHasAccount(SDKConfig.getApp())) {

            final boolean autoLogin = GameBaseConfig.getInstance().isAccountAutoLogin();

            //需要检查配置，而且没有开启自动登录
            if (needCheckFlag && !autoLogin) {
                callback.onResult("");
                return;
            }
            AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
                @Override
                public void onResult(String resultCode, JSONObject extra) {
                    if (!TextUtils.isEmpty(resultCode)) {
                        if (callback != null) {
                            callback.onResult(resultCode);
                        }
                    } else {
                        //登录失败
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                }
            });
        } else {
            callback.onResult("");
        }
    }
}
