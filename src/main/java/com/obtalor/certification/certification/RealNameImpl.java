/*
 * Implements IRealName. getRealNameResult decides from stored per-account flags whether the user
 * counts as verified, and asks the server only when the account has not been checked before.
 * showRealName opens the verification dialog unless the account is already marked as in progress.
 * Both paths push (success, age) into CertifiactionConfig and wrap it in a RealNameResult for the
 * caller. The instance flag isSecond changes getRealNameResult once a server query has been
 * started, and the static musername holds the last username seen.
 */
package com.obtalor.certification.certification;

import android.app.Activity;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.certification.preventaddition.PreventAddiction;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.certification.inf.IRealName;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;

public class RealNameImpl implements IRealName {
    /**
     * Set once getRealNameResult has started a server query; after that, the in-progress flag
     * alone makes this instance report not verified.
     */
    private boolean isSecond = false;

    @Override
    public void getRealNameResult(Activity activity, final LoginResult loginResult, Params params, final GAction<RealNameResult> callback) {
        GLog.i("去获取实名状态11111");
        GLog.i("强制实名开启控制参数=" + params.isForceCertifiction);
        GLog.i("游客时间控制参数=" + params.guestTime);
        GLog.i("防沉迷控制参数=" + params.openPreventAddiction);
        GLog.i("实名用户=" + loginResult.username);
        Utils.setParamKey(activity, "certiPi", "lt_realname", "1");

        //通过接口形式回调实名状态及年龄
        GAction2<Boolean, Integer> cb = new GAction2<Boolean, Integer>() {
            // Every outcome of getRealNameResult goes through this callback, which updates
            // CertifiactionConfig before the caller hears the result, and marks
            // CertifiactionConfig as in progress when the stored in-progress flag is set.
            @Override
            public void onResult(Boolean ret, Integer age) {
                GLog.i("实名结果：" + ret + "," + age);
                CertifiactionConfig.setIsRealName(ret);
                CertifiactionConfig.setAge(age);
                CertifiactionConfig.setPlat("lt");
                CertifiactionConfig.setUsername(loginResult.username);
                RealNameResult result = new RealNameResult();
                result.isSuccess = ret;
                result.age = age;
                callback.onResult(result);

                if (RealNameSaver.getInLocalCertifiactionStatus(activity, loginResult.username)) {
                    CertifiactionConfig.setIsRealing(true);
                }
            }
        };
        musername = loginResult.username;
        // On this instance's first call the in-progress flag is ignored here, so a fresh instance
        // can still go on to the later checks.
        if (RealNameSaver.getInLocalCertifiactionStatus(activity, loginResult.username) && isSecond) {
            GLog.i("本地实名认证中。。。。。");
            cb.onResult(false, 0);
            return;
        }
        // A failure flag left by the helper or by the dialog reports not verified without any
        // server call.
        if (RealNameSaver.isRequestServerFaild(activity, loginResult.username)) {
            GLog.i("服务器下发请求未实名。。。。。");
            cb.onResult(false, 0);
            return;
        }
        boolean isRealNamed = RealNameSaver.checkLocalCertifiaction(activity, loginResult.username);
        if (isRealNamed) {//本地有实名数据
            GLog.i("本地已实名");
            // An adult account that is not in progress counts as verified with its stored age, so
            // age 20 gives (true, 20). Age 17, or a set in-progress flag, falls to the
            // overlay-install flag instead: (false, 0) until that flag is true, then (true, stored
            // age).
            if (!RealNameSaver.getInLocalCertifiactionStatus(activity, loginResult.username) && RealNameSaver.getAge(activity, loginResult.username) >= 18) {
                    cb.onResult(true, RealNameSaver.getAge(activity, loginResult.username));
            } else {
                if (!RealNameSaver.getOverlayInstall(activity, loginResult.username)) {
                    GLog.i("第一次覆盖安装 之前是未成年人 ");
                    cb.onResult(false, 0);
                }else {
                    GLog.i("第二次覆盖安装 之前是未成年人 ");
                    cb.onResult(true, RealNameSaver.getAge(activity, loginResult.username));
                }
            }
            return;
        }
        // ckRealBeforePay defaults to "1", so in pay mode an account with no local record fails
        // here without a server call.
        if (!isRealNamed && "1".equals(ParamManager.getParamsKey("ckRealBeforePay", "1")) && params.ispaymodel) {
            GLog.i("本地未实名 服务器下发强制请求 实名失败");
            cb.onResult(false, 0);
            return;
        }
        boolean isAlreadyGetFromServer = RealNameSaver.isAlreadyCheckedCertifiaction(activity, loginResult.username);
        if (isAlreadyGetFromServer) {
            GLog.i("已经请求过服务器");
            // The in-progress flag is tested before the pi, so an account that is both in progress
            // and has a pi reports not verified through this first branch.
            if (RealNameSaver.getInLocalCertifiactionStatus(activity, loginResult.username)) {
                GLog.i("实名认证中。。。。。");
                cb.onResult(false, 0);
            } else if (!TextUtils.isEmpty(RealNameSaver.getLocalCertifiactionPi(activity, loginResult.username))) {
                GLog.i("未实名状态。。。。。");
                cb.onResult(false, 0);
            } else {
                cb.onResult(true,RealNameSaver.getAge(activity,loginResult.username));
            }
            return;
        } else {
            // The server result arrives later on the helper's worker thread through cb, and
            // showtips true lets it show a toast when a verification already exists.
            CertificationHelper.checkCertificationAccountStatus(activity, loginResult.username, params.realNameBindDevice, cb, true);
            isSecond = true;
        }
    }

    @Override
    public void showRealName(final Activity activity, final LoginResult loginResult, final Params params, final GAction<RealNameResult> callback) {
        com.obtalor.certification.utils.Utils.getHolidaydata();
        musername = loginResult.username;
        // When the account is both in progress and locally marked, no dialog opens.
        // isForceCertifiction is cleared on the shared params object, so later checks stop forcing
        // the dialog, and only pay mode shows the game-time notice.
        if (RealNameSaver.getInLocalCertifiactionStatus(activity, loginResult.username) && RealNameSaver.isLocalCertifiaction(activity, loginResult.username)) {
            GLog.i("认证中提示2");
            if (params.ispaymodel) {
                PreventAddiction.showGameTime(activity, 3, 17, 2, "", 0, params, false, null);
            }
            params.isForceCertifiction = false; // 认证中，不再重复调用实名
            RealNameResult result = new RealNameResult();
            result.isSuccess = false;
            if (callback != null) callback.onResult(result);
            return;
        }
        showCertificationUI(

                activity, loginResult.username, params, new GAction2<Boolean, Integer>() {
                    @Override
                    public void onResult(Boolean success, Integer age) {
                        GLog.d("实名状态" + success + ",年龄" + age);
                        RealNameResult result = new RealNameResult();
                        result.isSuccess = success;
                        result.age = age;

                        CertifiactionConfig.setIsRealName(success);
                        CertifiactionConfig.setAge(age);
                        CertifiactionConfig.setPlat("lt");
                        CertifiactionConfig.setUsername(loginResult.username);
                        // After a status 2 reply from the dialog, both flags are set, so the
                        // game-time notice is shown before the caller is told.
                        if (RealNameSaver.getInLocalCertifiactionStatus(activity, loginResult.username) && RealNameSaver.isLocalCertifiaction(activity, loginResult.username)) {
                            GLog.d("实名成认证中状态 加提示");
                            PreventAddiction.showGameTime(activity, 3, 17, 2, "", 0, params, false, null);
                        }
                        if (callback != null) {
                            callback.onResult(result);
                        }

                    }
                });

    }

    /**
     * Forced mode maps to buttonNum 1, with no close icon, and optional mode to 2. It is forced
     * whenever the unverified time is used up; otherwise it follows params.isForceCertifiction.
     */
    private void showCertificationUI(final Activity activity, final String username, final Params params,
                                     final GAction2<Boolean, Integer> callback) { //按钮数字 1:1个按钮 2:2个按钮
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                com.obtalor.certification.utils.Utils.setDialogTag("1");
                // Because it starts true, only remaining time together with a false
                // isForceCertifiction makes the dialog closable.
                boolean forceRealname = true;
                if (isCurrentUserTimeUsed(false, username, params)) {
                    GLog.i("未实名时间结束");
                    forceRealname = true;
                } else {
                    if (!params.isForceCertifiction) {
                        GLog.i("非强制实名，可以关闭");
                        forceRealname = false;
                    }
                }
                CertificationDialogV2 dialog = new CertificationDialogV2(activity,username,forceRealname ? 1 : 2,params.realNameBindDevice,callback);
                dialog.show();
            }
        });
    }


    /**
     * Called here only with false, which asks PreventAddiction about the allowance for unverified
     * users.
     */
    private boolean isCurrentUserTimeUsed(boolean isRealname, String uname, Params params) {
        return PreventAddiction.isCurrentUserTimeUsed(uname, isRealname, params);
    }

    /**
     * Static, so it is shared by every instance; each call to getRealNameResult or showRealName
     * overwrites it with that call's username.
     */
    public static String musername = "";
}
