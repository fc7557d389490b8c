/*
 * Implements ILogin by choosing between a remembered account, an automatic quick-registration
 * account and a phone login dialog, and reports each outcome as a LoginResult. showLogin wraps the
 * caller's callback so that every successful result is saved through LoginSaver as the last login
 * user, which the next showLogin call returns at once. Before reusing an account, it copies the
 * played time of the account named by AccountAPI into that account when it is larger, so the
 * recorded time never drops. While a login dialog is open Utils.setDialogTag is "1", and each
 * dialog callback sets it back to "0".
 */
package com.obtalor.certification.login;

import android.app.Activity;
import android.text.TextUtils;

import com.obtalor.certification.preventaddition.PreventAddiction;
import com.obtalor.certification.preventaddition.SharedPreferencesDataManager;
import com.obtalor.certification.utils.Utils;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.certification.inf.ILogin;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;

public class LoginImpl implements ILogin {

    @Override
    public LoginResult getLoginStatus(Activity activity, Params params) {
        // Success depends only on AccountAPI having a non-empty login info string, which also
        // becomes the username.
        String lastAccount = AccountAPI.getLoginResultInfo();
        LoginResult lr = new LoginResult();
        if (!TextUtils.isEmpty(lastAccount)) {
            lr.isSuccess = true;
            lr.username = lastAccount;
        }
        return lr;
    }

    @Override
    public void showLogin(final Activity activity, final Params params, final GAction<LoginResult> callback) {
        final GAction2<Boolean, String> cb = new GAction2<Boolean, String>() {
            @Override
            public void onResult(Boolean value1, String value2) {
                GLog.i("showLogin >> " + value1 + "," + value2);
                LoginResult lr = new LoginResult();
                lr.isSuccess = value1;
                lr.username = value2;
                if (value1) {
                    // Only successes are remembered; guest and declined results leave the last
                    // user unchanged.
                    LoginSaver.setLastLoginUser(activity, value2);
                }
                if (callback != null) {
                    callback.onResult(lr);
                }
            }
        };
        GLog.i("lastAccount1q1w1 >> " + params.quickRegUserName);
        final String lastAccount = LoginSaver.getLastLoginUser(activity);
        GLog.i("lastAccount3 >> " + lastAccount);
        // No remembered user, or the name "test", takes the delayed path instead of reusing it.
        if (TextUtils.isEmpty(lastAccount) || "test".equals(lastAccount)) {

            // Delay before deciding, in milliseconds: 2000 normally, 10 in pay mode.
            int handletime = 2000;
            if(params.ispaymodel){
                handletime = 10;
            }
            GHandler.waitForSecondMillis(new Runnable() {
                @Override
                public void run() {
                    // With phone login off, the quick-registration name is accepted as a success
                    // without showing any dialog.
                    if (params.usePhoneLogin) {
                        showPhoneLoginUI(activity, params, cb);
                    } else {
                        if (!TextUtils.isEmpty(AccountAPI.getLoginResultInfo())) {
                            int time1 = SharedPreferencesDataManager.getPreventPlayedTime(AccountAPI.getLoginResultInfo());
                            int time2 = SharedPreferencesDataManager.getPreventPlayedTime(params.quickRegUserName);
                            // Keeps the larger value. If the current account has 300 and the
                            // target 120, the target is raised to 300; a smaller current value
                            // changes nothing.
                            if (time1 > time2) {
                                SharedPreferencesDataManager.savePreventPlayedTime(params.quickRegUserName, time1);
                            }
                        }
                        cb.onResult(true, params.quickRegUserName);
                    }
                }
            },handletime);



        } else {
            if (!TextUtils.isEmpty(AccountAPI.getLoginResultInfo())) {
                int time1 = SharedPreferencesDataManager.getPreventPlayedTime(AccountAPI.getLoginResultInfo());
                int time2 = SharedPreferencesDataManager.getPreventPlayedTime(lastAccount);
                if (time1 > time2) {
                    SharedPreferencesDataManager.savePreventPlayedTime(lastAccount, time1);
                }
            }
            // A remembered account succeeds immediately, with no delay or dialog.
            cb.onResult(true, lastAccount);
        }
    }

    private void showQuickRegUI(final Activity activity, final Params params, final GAction2<Boolean, String> callback) {
        final String userId = params.quickRegUserName;
        Utils.setDialogTag("1");
        QuickloginDialog dialog = new QuickloginDialog(activity, userId, new GAction<Boolean>() {
            @Override
            public void onResult(Boolean value2) {
                Utils.setDialogTag("0");
                // The dialog's Boolean is ignored: closing it always sets the quick-registration
                // name as the user id and reports success.
                AccountAPI.setUserId(userId);
                callback.onResult(true, userId);
            }
        });
        dialog.show();
    }

    private void showQuickRegTipsUI(final Activity activity, final Params params, final GAction2<Boolean, String> callback) {
        Utils.setDialogTag("1");
        // The guest choice is offered only while the guest's allowed time is not used up;
        // declining registration reports failure with an empty name.
        QuickLoginTipDialog dialog = new QuickLoginTipDialog(activity, !isGuestUserTimeUsed(params), new GAction<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                Utils.setDialogTag("0");
                if (value) {
                    showQuickRegUI(activity, params, callback);
                } else {
                    if (callback != null) {
                        callback.onResult(false, "");
                    }
                }
            }
        });
        dialog.show();
    }


    private void showPhoneLoginUI(final Activity activity, final Params params, final GAction2<Boolean, String> callback) {
        Utils.setDialogTag("1");
        // realNameBindDevice is passed through to the dialog's server requests, and the guest link
        // is greyed out once guest time is used.
        LTloginDialog dialog = new LTloginDialog(activity, !isGuestUserTimeUsed(params), params.realNameBindDevice, new LTloginDialog.NEWLTloginDialogCallback() {

            @Override
            public void onLoginSuccess(String phone) {
                Utils.setDialogTag("0");
                callback.onResult(true, phone);
            }

            @Override
            public void onGuest() {
                Utils.setDialogTag("0");
                // Guest mode is reported as isSuccess false with an empty name, so showLogin does
                // not save it.
                callback.onResult(false, "");
            }

            @Override
            public void onFastReg() {
                Utils.setDialogTag("0");
                // Quick registration chains to the quick-reg dialog with the same callback, so its
                // success is saved the same way as a phone login.
                showQuickRegUI(activity, params, callback);
            }

        });

        dialog.show();
    }

    private boolean isGuestUserTimeUsed(Params params) {
        return PreventAddiction.isGuestUserTimeUsed(params);
    }
}
