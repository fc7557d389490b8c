/*
 * Checks a channel open ID against a server-side blacklist before login continues. doCheck chooses
 * the path. When the bind dialog class is present and the server param LoadCheck is "1", it also
 * needs a bound open ID, read from SharedPreferences or obtained through the bind dialog and then
 * stored. Otherwise it checks the channel open ID alone. doCheckOpenId posts the request on the
 * thread pool and calls the callback from that worker thread, so callers must switch threads for
 * any UI work.
 */
package com.obtalor.sdk.accountcheck;

import android.text.TextUtils;

import com.obtalor.sdk.accountcheck.ui.AccountCheckDialog;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.ui.CLoginDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;
import com.support.utils.Support;

import org.json.JSONObject;

/**
 * 渠道 openid 黑名单校验
 * */
public class AccountCheck {

    /**
     * Reports (passed, code): code is the server status when a request completes, -90007 for an
     * empty open ID or a failed bind, and -90006 when building, sending or parsing the request
     * throws.
     */
    public static void doCheck(final String platOpenId, final GAction2<Boolean, Integer> callback) {
        boolean isBuildInFunctionOpen = false;

        // The built-in part counts as present only if the dialog class can be loaded; if the
        // lookup throws, the flag stays false and the check falls back to the unbound path.
        try {
            Class.forName("com.obtalor.sdk.accountcheck.ui.AccountCheckDialog");
            isBuildInFunctionOpen = true;
        } catch (Exception ex) {
        }

        // The param defaults to "0", so a missing LoadCheck param turns the bind step off.
        boolean serverParamOpen =
                "1".equals(ParamManager.getParamsKey("LoadCheck", "0"));

        final boolean isOpenModule = isBuildInFunctionOpen && serverParamOpen;
        if (!TextUtils.isEmpty(platOpenId) && isOpenModule) {
            // The preference key is built from the channel open ID, so each channel account keeps
            // its own bound ID. Values are stored through Support.parse with 100 and read back
            // through it with 200.
            final String key = Support.parse("ltwxqqopenbind" + platOpenId, 100);
            String bindOpenId = Support.parse(SharePreSaver.get(SDKConfig.getActivity(), key, ""), 200);
            // No stored binding yet, so the user must bind before the check can run.
            if (TextUtils.isEmpty(bindOpenId)) {

                doLTBind(new GAction2<Boolean, String>() {
                    @Override
                    public void onResult(Boolean isBindSuccess, String openId) {

                        if (isBindSuccess) {
                            // The bound ID is saved before the check runs, so a later doCheck for
                            // the same channel ID skips the dialog even if this check fails.
                            SharePreSaver.set(SDKConfig.getActivity(), key, Support.parse(openId, 100));
                            doCheckOpenId(true, openId, platOpenId, new GAction2<Boolean, Integer>() {
                                @Override
                                public void onResult(Boolean checkResult, Integer code) {
                                    callback.onResult(checkResult, code);
                                }
                            });
                        } else {
                            callback.onResult(false, -90007);
                        }
                    }
                });

            } else {
                doCheckOpenId(true, bindOpenId, platOpenId, new GAction2<Boolean, Integer>() {
                    @Override
                    public void onResult(Boolean checkResult, Integer code) {
                        callback.onResult(checkResult, code);
                    }
                });
            }

        } else if (!TextUtils.isEmpty(platOpenId)) {

            // With the bind step off, the channel open ID alone is sent as value.
            doCheckOpenId(false, "", platOpenId, new GAction2<Boolean, Integer>() {
                @Override
                public void onResult(Boolean checkResult, Integer code) {
                    callback.onResult(checkResult, code);
                }
            });
        } else {
            // An empty open ID never reaches the server.
            callback.onResult(false, -90007);
        }
    }

    /**
     * The dialog must be created on the main thread; its button handlers call the callback once a
     * WeChat or QQ login succeeds.
     */
    private static void doLTBind(final GAction2<Boolean, String> callback) {

        //弹出绑定窗口
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AccountCheckDialog ltLoginDialog = new AccountCheckDialog(SDKConfig.getActivity(), callback);
                ltLoginDialog.show();
            }
        });
    }

    /**
     * isCheckBind sets the request shape. With a binding, value is the bound ID and channel_value
     * is the channel ID; without one, value is the channel ID. The work runs on the pool because
     * the HTTP post blocks.
     */
    private static void doCheckOpenId(final boolean isCheckBind, final String ltOpenId, final String channelOpenId, final GAction2<Boolean, Integer> callback) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    boolean isOpenIdBlack = false;
                    JSONObject param = new JSONObject();
                    param.put("type", "open_id");
                    if (isCheckBind) {
                        param.put("value", ltOpenId);
                        param.put("channel_value", channelOpenId);
                    } else {
                        param.put("value", channelOpenId);
                    }
                    // A response that is not a JSON object throws into the catch below and yields
                    // -90006.
                    String resStr = HttpClientSupport.post4("https://api.sdkvendor.example/game/ck", param);
                    GLog.i(" resStr =" + resStr);
                    JSONObject mobj = new JSONObject(resStr);

                    // A missing status reads as 0, so any answer without status 1 fails, with that
                    // status as the code.
                    int status = mobj.optInt("status", 0);
                    if (status != 1) {
                        //接口返回失败
                        callback.onResult(false, status);
                        return;
                    }

                    // Without a data object, the ID is treated as not blacklisted.
                    JSONObject paramJson = mobj.optJSONObject("data");
                    if (paramJson != null) {

                        //1不加白，0加白
                        isOpenIdBlack = paramJson.optInt("is_black", 0) == 1;

                    }
                    GLog.i(" openid黑名单处理");
                    //黑名单
                    if (isOpenIdBlack) {
                        //弹出提示对话框
                        GHandler.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The button handler exits the process through System.exit(0),
                                // whatever value it receives.
                                CLoginDialog.show("\u63d0 \u793a", "error:" + "40001(" + channelOpenId + ")", "退出游戏", false, new GAction<Boolean>() {
                                    @Override
                                    public void onResult(Boolean data) {
                                        System.exit(0);
                                    }
                                });
                            }
                        });
                        // A blacklisted ID yields (false, 1), since status is 1 here. The callback
                        // runs at once, while the dialog is only queued on the main thread.
                        callback.onResult(false, status);
                    } else {
                        //非黑名单
                        callback.onResult(true, status);
                    }

                } catch (Exception e) {

                    callback.onResult(false, -90006);
                }
            }
        });
    }
}
