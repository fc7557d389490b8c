/*
 * Public entry points of the certification module. doInit chains three steps: login, a real-name
 * check and an anti-addiction step. realNameAward runs only login and the real-name check. Each
 * step is asynchronous, so the chain is built from nested callbacks. Login hands a LoginResult to
 * realname, which first asks RealNameManager for a stored result and shows the real-name screen
 * only when that fails. It then reports through the params callbacks and the caller's callback,
 * while the billing methods forward straight to PreventAdditionManager.
 */
package com.obtalor.sdk.certification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;

import org.json.JSONObject;

/**
 * Certification模块对外提供的api
 *
 */
public class CertificationAPI {

    /**
     * 实名奖励
     *
     * @param activity
     * @param params
     * @param cb
     */
    public static void realNameAward(final Activity activity, final Params params, final GAction<RealNameResult> cb) {
        // Login is shown on the activity held by SDKConfig, not on the activity argument, which
        // only goes on to the real-name step. An empty or null openId counts as a failed login and
        // ends with a failed RealNameResult, with no real-name check.
        AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
            @Override
            public void onResult(String openId, JSONObject param2) {
                RealNameResult cr = new RealNameResult();
                if (!TextUtils.isEmpty(openId)) {
                    // The openId is wrapped as a successful LoginResult so the shared realname
                    // path can be reused.
                    LoginResult lr = new LoginResult();
                    lr.isSuccess = true;
                    lr.username = openId;
                    realname(activity, lr, params, cb);
                } else {
                    cr.isSuccess = false;
                    cb.onResult(cr);
                }
            }
        });

    }


    /**
     * 实名sdk初始化
     *
     * @param activity
     * @param params
     */
    public static void doInit(final Activity activity, final Params params) {
        login(activity, params, new GAction<LoginResult>() {
            @Override
            public void onResult(final LoginResult data) {
                // When AZSMRZcontrol is false, the login result is dropped and neither the
                // real-name step nor the anti-addiction step runs.
                if (params.AZSMRZcontrol) {
                    GLog.d("实名认证防沉迷总控制参数开启");
                    if (data.isSuccess) {
                        GLog.d("登录成功");
                        // On failure with isForceCertifiction set, this callback passes itself
                        // back to realname, so the check repeats until a success arrives.
                        // Otherwise the result goes to anti-addiction, and a failed check is
                        // treated as a guest.
                        final GAction<RealNameResult> cb = new GAction<RealNameResult>() {
                            @Override
                            public void onResult(RealNameResult info) {
                                if (!info.isSuccess && params.isForceCertifiction) {
                                    GLog.d("实名失败，并且强制实名, 重复调用实名");
                                    realname(activity, data, params, this);
                                } else {
                                    GLog.d("实名成功逻辑2");
                                    preventAddition(activity, params, data.username, info.age, !info.isSuccess);
                                }
                            }
                        };
                        GLog.d("处理账号黑名单检测");
                        try {
                            GLog.i(" 不处理登录openid黑名单");
                            realname(activity, data, params, cb);
                        } catch (Exception e) {
                            e.printStackTrace();
                            GLog.i(" 不处理登录openid黑名单");
                            realname(activity, data, params, cb);
                        }
                    } else {
                        GLog.d("登录失败");
                        // A failed login goes straight to anti-addiction as a guest with no name
                        // and age 0.
                        preventAddition(activity, params, "", 0, true);
                    }
                }
            }
        });
    }

    private static void login(Activity activity, Params params, final GAction<LoginResult> cb) {
        GLog.d("login 1111");
        LoginManager.showLogin(activity, params, new GAction<LoginResult>() {
            @Override
            public void onResult(LoginResult data) {
                if (cb == null) {
                    return;
                }
                cb.onResult(data);
            }
        });
    }

    /**
     * This runs in two stages: a query for an existing result, then the real-name screen only if
     * the query returns null or a failure. On both paths params.callRealNameCallbacks runs before
     * cb, and it runs even when cb is null.
     */
    private static void realname(final Activity activity, final LoginResult loginResult, final Params params, final GAction<RealNameResult> cb) {
        RealNameManager.getRealNameResult(activity, loginResult, params, new GAction<RealNameResult>() {

            @Override
            public void onResult(RealNameResult lr) {
                if (lr == null || !lr.isSuccess) {
                    GLog.d("实名失败逻辑");
                    RealNameManager.showRealName(activity, loginResult, params, new GAction<RealNameResult>() {
                        @Override
                        public void onResult(final RealNameResult data) {
                            params.callRealNameCallbacks(data.isSuccess, data.age);
                            if (cb == null) {
                                return;
                            }
                            cb.onResult(data);
                        }
                    });
                } else {
                    GLog.d("实名成功逻辑");
                    params.callRealNameCallbacks(true, lr.age);
                    if (cb == null) {
                        return;
                    }
                    cb.onResult(lr);
                }
            }
        });
    }

    private static void preventAddition(Activity activity, Params params, String uname, int age, boolean isGuest) {
        PreventAdditionManager.doPreventAddition(activity, params, uname, age, isGuest);
    }

    /**
     * Forwards to PreventAdditionManager; when no implementation is found there, the callback
     * reports success.
     */
    public static void doBillingPayment(Context c, float price, GAction2<Boolean, String> callback) {
        PreventAdditionManager.doBillingPayment(c, price, callback);
    }

    public static void addGamePrice(Context c, float price) {
        PreventAdditionManager.addGamePrice(c, price);
    }
}
