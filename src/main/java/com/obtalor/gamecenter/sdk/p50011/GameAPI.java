/*
 * Runs the account, guest and server login flows that the game starts by passing a callback object
 * name, and reports results back through SingleAPI.sendMessageToUnity with method "OnResult" and a
 * JSON string. Platform login shows the account UI through doAccountLogin, saves the returned
 * token in shared preferences, then exchanges it on a pool thread through AcmBiz. Server logins
 * run AcmBiz calls on the pool, and on status 1 they store the user JSON and release
 * mUserLoginLatch so waitForUserLogin can return. Guest state lives in AccGuestLoginData and
 * account state in AccUserLoginData, and dealOnGuestBindResult moves the guest id and server id
 * across once a bind succeeds.
 */
package com.obtalor.gamecenter.sdk.p50011;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.p50011.acc.AcmBiz;
import com.obtalor.gamecenter.sdk.p50011.guest.AccGuestLoginData;
import com.obtalor.gamecenter.sdk.p50011.guest.PreventAddiction;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.accountlogoff.LogoffAPI;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.ui.CommontipsDialog;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.launch.LaunchAPI;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class GameAPI {
    /**
     * Throttle timestamp shared by doGameLogin and doGuestLogin; starting at -1 lets the first
     * call through.
     */
    private static long lastPlatLoginTime = -1;
    /**
     * Throttle timestamp shared by doGuestServerLogin, doGuestBindServer and doGameServerLogin,
     * kept apart from the platform one so a server login can follow a platform login at once.
     */
    private static long lastGameLoginTime = -1;
    /**
     * Last callback name passed to the three guest calls; doGameLogin and doGameServerLogin do not
     * write it.
     */
    public static String mCallbackName = "";
    /**
     * Count of one, counted down by the first server login (guest or account) that returns status
     * 1 with a user object; it is never recreated here, so after that waitForUserLogin no longer
     * blocks and just parses whatever userJson holds.
     */
    private static CountDownLatch mUserLoginLatch = new CountDownLatch(1);
    /**
     * User object from the latest successful server login, read by waitForUserLogin.
     */
    private static JSONObject userJson = null;

    /**
     * Reads the token that doGameLogin or doGuestBindServer saved, or an empty string if none was
     * saved; doGameServerLogin uses it on its guest-bind path.
     */
    private static String getToken() {
        return SharePreSaver.get(SDKConfig.getActivity(), "token", "");
    }

    public static void doGameLogin(final String callbackObjectName) {
        GLog.i("doGameLogin " + callbackObjectName);
        long curTime = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted platform or guest login is dropped with a
        // toast and no callback: last accepted at 5000, a call at 5800 gives 800 <= 1000 and
        // returns.
        if (curTime - lastPlatLoginTime <= 1000) {//1s內連續調用
            Utils.tryShowToast("doPlatLogin接口连续调用");
            return;
        }
        // Recorded only after the check passes, so rejected calls do not push the window forward.
        lastPlatLoginTime = curTime;
        doAccountLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                GLog.i("游戏中心登录：" + data);
                // An empty or null reply from the account UI means no login took place, and it is
                // reported as status 0.
                if (TextUtils.isEmpty(data)) {
                    String backinfo = sendJson(0, "账号登录失败");
                    SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", "" + backinfo);
                } else {
                    String token = "";
                    int status = 0;
                    try {
                        JSONObject json = new JSONObject(data);
                        status = json.optInt("status", 0);
                        GLog.i("游戏中心登录 status：" + status);

                        // This account-side status ends the flow and is reported to the game with
                        // status -9001 and a switch-account message.
                        if (status == -90001) {
                            String backinfo = sendJson(-9001, "切换账号");
                            SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", "" + backinfo);
                            return;
                        }
                        // Shows the server message (defaulting to an account-does-not-exist text)
                        // and resets "loginsuctype" to -1, then falls through; because status is
                        // not 1, the failure branch below reports it.
                        if (status == -1003) {
                            CommontipsDialog.show("注销", json.optString("msg", "账号不存在"), "我知道了", false, new GAction<Boolean>() {
                                @Override
                                public void onResult(Boolean data) {

                                }
                            });
                            SharePreSaver.set(SDKConfig.getActivity(), "loginsuctype", -1);
                        }
                        // A missing "data" object makes this line throw into the catch, so token
                        // stays empty while status keeps the value already read.
                        token = json.optJSONObject("data").optString("token", "");
                        int is_new_user = json.optJSONObject("data").optInt("is_new_user", 0);
                        // Only is_new_user == 1 reports a registration event, carrying the "t_id"
                        // value.
                        if (is_new_user == 1) {
                            GLog.i("网游模式 投放：");
                            LaunchAPI.reportRegEvent(json.optJSONObject("data").optString("t_id", ""));
                        }
                        SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only status 1 goes on to the token exchange; any other value, including 0
                    // left by a parse failure, is sent back with that status.
                    if (status != 1) {
                        String backinfo = sendJson(status, "account login fail");
                        SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", "" + backinfo);
                    } else {
                        // The exchange and its callback run on a ThreadPool thread, not on the
                        // thread that delivered the account result.
                        doGamePlatLogin(token, new GAction<String>() {
                            @Override
                            public void onResult(String data) {

                                try {
                                    JSONObject json = new JSONObject(data);
                                    int status = json.optInt("status", 0);
                                    // A successful exchange clears the guest flag, so the session
                                    // counts as an account login from here on.
                                    if (status == 1) {
                                        AccGuestLoginData.Instance().setGuestLogin(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Logoff details in the reply are handled before the raw reply is
                                // forwarded unchanged.
                                LogoffAPI.handleLogoffInfo(data, SdkAPI.getUid());
                                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", data);
                            }
                        });
                    }
                }

            }
        });

    }

    public static void doGuestLogin(final String callbackObjectName) {
        GLog.i("doGuestLogin " + callbackObjectName);
        // Stored before the throttle check, so even a rejected call updates it.
        mCallbackName = callbackObjectName;
        long curTime = System.currentTimeMillis();
        if (curTime - lastPlatLoginTime <= 1000) {//1s內連續調用
            Utils.tryShowToast("doPlatLogin接口连续调用");
            return;
        }
        lastPlatLoginTime = curTime;

        // Set before the time-limit check, so the flag is true even when that check rejects the
        // login.
        AccGuestLoginData.Instance().setGuestLogin(true);

        // If a guest id is already known and PreventAddiction reports its time as used up, the
        // game gets status -2 and no network call is made.
        if (!TextUtils.isEmpty(AccGuestLoginData.Instance().getGuid()) && PreventAddiction.isCurrentUserTimeUsed(AccGuestLoginData.Instance().getGuid())){
            try {
                JSONObject json5 = new JSONObject();
                json5.put("status", -2);
                json5.put("msg", "游客时长已达上限");
                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", json5.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        // The guest request runs off the calling thread, and its reply is forwarded as-is whatever
        // its status.
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = AcmBiz.doGameGuestLogin();
                try {
                    JSONObject json = new JSONObject(ret);
                    int status = json.optInt("status", 0);
                    if (status == 1) {
                        AccGuestLoginData.Instance().setGuestLogin(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", ret);
            }
        });

    }

    public static void doGuestServerLogin(String serverId, String guid, final String callbackObjectName) {
        mCallbackName = callbackObjectName;
        GLog.i("doGuestServerLogin= " + serverId + "," + guid);
        // Server id and guid are stored before the throttle check, so a rejected call still
        // changes them.
        AccGuestLoginData.Instance().setServerID(serverId);
        if (!TextUtils.isEmpty(guid)) {
            AccGuestLoginData.Instance().setGuid(guid);
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastGameLoginTime <= 1000) {//1s內連續調用
            Utils.tryShowToast("doGameServerLogin接口连续调用");
            return;
        }
        lastGameLoginTime = curTime;

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = AcmBiz.doGuestServerLogin();

                try {
                    JSONObject json = new JSONObject(ret);
                    int status = json.optInt("status", 0);
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        JSONObject _userJson = dataJson.optJSONObject("user");
                        String uid = _userJson.optString("uid", "");
                        // A uid in the reply replaces the guid passed in.
                        if (!TextUtils.isEmpty(uid)) {
                            AccGuestLoginData.Instance().setGuid(uid);
                        }
                        // On success this marks guest mode, keeps the user object, releases the
                        // latch and starts time tracking for the now-current guid, in that order.
                        if (_userJson != null && status == 1) {
                            try {
                                AccGuestLoginData.Instance().setGuestLogin(true);
                                userJson = _userJson;
                                mUserLoginLatch.countDown();
                                PreventAddiction.initRecordingtime(SDKConfig.getActivity(),AccGuestLoginData.Instance().getGuid());
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", ret);
            }
        });
    }

    /**
     * Shows account login, saves the token, then binds the current guest to that account on a pool
     * thread.
     */
    public static void doGuestBindServer(String serverId, String guid, final String callbackObjectName) {
        GLog.i("doGuestBindServer= " + serverId + "," + guid);
        mCallbackName = callbackObjectName;
        AccGuestLoginData.Instance().setServerID(serverId);
        long curTime = System.currentTimeMillis();
        if (curTime - lastGameLoginTime <= 1000) {//1s內連續調用
            Utils.tryShowToast("doGameServerLogin接口连续调用");
            return;
        }
        lastGameLoginTime = curTime;
        GLog.i("开始游戏中心登录：");
        doAccountLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                GLog.i("游戏中心登录结果：" + data);
                if (TextUtils.isEmpty(data)) {
                    String backinfo = sendJson(0, "游客绑定失败");
                    SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", "" + backinfo);
                } else {
                    String token = "";
                    int status = 0;
                    try {
                        JSONObject json = new JSONObject(data);
                        // The token is saved before status is read, so a reply that fails to parse
                        // leaves status at 0 and is reported as a failed bind.
                        token = json.optJSONObject("data").optString("token", "");
                        SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                        status = json.optInt("status", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both failure paths send status 0 with the same message instead of passing on
                    // the server status as doGameLogin does.
                    if (status != 1) {
                        String backinfo = sendJson(0, "游客绑定失败");
                        SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", "" + backinfo);
                    } else {

                        doGuestBindLogin(token, new GAction<String>() {
                            @Override
                            public void onResult(String data) {

                                try {
                                    JSONObject json = new JSONObject(data);
                                    // State moves only on status 1, but "guest_bind": 1 is added
                                    // to every parsed reply so the game can tell a bind from a
                                    // plain login.
                                    dealOnGuestBindResult(json);
                                    json.put("guest_bind", 1);
                                    data = json.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", data);
                            }

                        });
                    }
                }
            }
        });
    }

    /**
     * Blocks the caller until some server login has succeeded, then parses the stored user object;
     * returns null if the wait is interrupted or parsing throws.
     */
    static AccUser waitForUserLogin() {
        try {
            // Fast path once the latch is already released.
            if (mUserLoginLatch.getCount() <= 0) {
                return AccUser.Parse(userJson, 2);
            }
            mUserLoginLatch.await();
            return AccUser.Parse(userJson, 2);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public static void doGameServerLogin(String serverId, final String guid, final String callbackObjectName) {
        GLog.i("doGameServerLogin= " + serverId + "," + guid);
        // Stored before the throttle check, like the guest variant.
        AccUserLoginData.Instance().setServerID(serverId);
        if (!TextUtils.isEmpty(guid)) {
            AccUserLoginData.Instance().setGuid(guid);
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastGameLoginTime <= 1000) {//1s內連續調用
            Utils.tryShowToast("doGameServerLogin接口连续调用");
            return;
        }
        lastGameLoginTime = curTime;
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = "";

                // With no guid passed and a guest id on hand, this becomes a guest bind using the
                // saved token, with the guest id first copied to the account data; otherwise it is
                // a plain server login.
                if (TextUtils.isEmpty(guid) && !TextUtils.isEmpty(AccGuestLoginData.Instance().getGuid())) {
                    AccUserLoginData.Instance().setGuid(AccGuestLoginData.Instance().getGuid());
                    ret = AcmBiz.doGuestBindLogin(getToken());
                    try {
                        JSONObject json = new JSONObject(ret);
                        dealOnGuestBindResult(json);
                        json.put("guest_bind", 1);
                        ret = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ret = AcmBiz.doGameServerLogin();
                }

                // Both kinds of reply share this handling: a uid in the reply replaces the stored
                // account guid.
                try {
                    JSONObject json = new JSONObject(ret);
                    int status = json.optInt("status", 0);
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        JSONObject _userJson = dataJson.optJSONObject("user");
                        String uid = _userJson.optString("uid", "");
                        if (!TextUtils.isEmpty(uid)) {
                            AccUserLoginData.Instance().setGuid(uid);
                        }
                        // Only status is checked here; success clears guest mode and releases the
                        // latch for waitForUserLogin.
                        if (status == 1) {
                            try {
                                userJson = _userJson;
                                AccGuestLoginData.Instance().setGuestLogin(false);
                                mUserLoginLatch.countDown();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", ret);
            }
        });
    }

    /**
     * Runs AcmBiz.doLogin with the token on a pool thread and passes its raw reply to callback on
     * that thread; a null callback just drops the reply.
     */
    private static void doGamePlatLogin(final String token, final GAction<String> callback) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = AcmBiz.doLogin(token);
                if (callback != null) {
                    callback.onResult(ret);
                }
            }
        });
    }

    /**
     * Same pattern as doGamePlatLogin but for AcmBiz.doGuestBindLogin.
     */
    private static void doGuestBindLogin(final String token, final GAction<String> callback) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String ret = AcmBiz.doGuestBindLogin(token);
                if (callback != null) {
                    callback.onResult(ret);
                }
            }
        });
    }

    /**
     * Shows the account UI; with a non-empty username the callback gets value2 as a JSON string,
     * otherwise value2's string or null, which callers treat as failure through TextUtils.isEmpty.
     */
    private static void doAccountLogin(final GAction<String> callback) {
        GLog.i("doAccountLogin ");
        AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
            @Override
            public void onResult(String username, JSONObject value2) {

                GLog.i("username =  " + username);
                GLog.i("value2 =  " + value2);
                if (!TextUtils.isEmpty(username)) {

                    if (callback != null) {
                        callback.onResult(value2.toString());
                    }

                } else {

                    if (callback != null) {
                        callback.onResult(value2 != null?value2.toString():null);
                    }
                }
            }
        });
    }

    /**
     * On status 1, copies the guest guid and server id into account data and marks that guid as
     * bound before clearing the guest fields; clearing first would copy empty strings. Returns
     * true for status 1 even if a step throws, false otherwise.
     */
    private static boolean dealOnGuestBindResult(JSONObject json) {
        int status = json.optInt("status", 0);
        if (status == 1) {
            try {
                AccGuestLoginData.Instance().setGuestLogin(false);
                PreventAddiction.stop();
                AccUserLoginData.Instance().setGuid(AccGuestLoginData.Instance().getGuid());
                AccGuestLoginData.Instance().setisBdSuc(AccGuestLoginData.Instance().getGuid(), true);
                AccUserLoginData.Instance().setServerID(AccGuestLoginData.Instance().getServerID());
                AccGuestLoginData.Instance().setGuid("");
                AccGuestLoginData.Instance().setServerID("");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * True when a guest id is stored, whether or not guest mode is on.
     */
    public static boolean hasGuestUID() {
        return !TextUtils.isEmpty(AccGuestLoginData.Instance().getGuid());
    }

    /**
     * Unlike the logins, this runs on the caller's thread with no throttle; an exception is logged
     * and no callback is sent.
     */
    public static void getServerActivityConfig(String objName, final String callbackName) {
        try {
            String ret = AcmBiz.getServerActivityConfig();
            SingleAPI.sendMessageToUnity(objName, callbackName, ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same synchronous pattern: the rank reply for rankType goes to the given object and callback
     * method.
     */
    public static void getSeverRankData(String rankType, String objName, final String callbackName) {
        try {
            String ret = AcmBiz.getSeverRankData(rankType);
            SingleAPI.sendMessageToUnity(objName, callbackName, ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends score for rankType and forwards the server reply; on an exception nothing is sent.
     */
    public static void setSeverRankData(String rankType, String score, String objName, final String callbackName) {
        try {
            String ret = AcmBiz.setSeverRankData(rankType, score);
            SingleAPI.sendMessageToUnity(objName, callbackName, ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a status/message reply, for example (0, "x") gives {"status":0,"msg":"x"}; returns an
     * empty string if building fails.
     */
    private static String sendJson(int status, String message) {
        String backinfo = "";
        try {
            JSONObject mjson = new JSONObject();
            mjson.put("status", status);
            mjson.put("msg", message);
            backinfo = mjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backinfo;
    }
}
