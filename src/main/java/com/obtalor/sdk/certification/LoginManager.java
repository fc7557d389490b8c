/*
 * Picks the login implementation and runs it. A login set through setChannelLogin wins; otherwise
 * the certification_login module is fetched from ModuleManager. showLogin first reads the current
 * status, then either reports it or opens the login UI on the UI thread.
 */
package com.obtalor.sdk.certification;

import android.app.Activity;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.certification.inf.ILogin;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.module.ModuleManager;

public class LoginManager {
    private static final String MODULE_NAME = "certification_login";

    private static ILogin mLoginImpl = null;

    private static ILogin mDefLogin = null;
    private static ILogin mChannelLogin = null;

    /**
     * The module is cached only once a lookup returns non-null, so a missing module is looked up
     * again on each call.
     */
    private static ILogin getLoginImpl() {
        if (mLoginImpl == null) {
            Object module = ModuleManager.getInstance().getModule(MODULE_NAME);
            mLoginImpl = (ILogin) module;
        }

        return mLoginImpl;
    }

    public static void setDefLogin(ILogin login) {
        mDefLogin = login;
    }

    public static void setChannelLogin(ILogin login) {
        mChannelLogin = login;
    }

    static void showLogin(final Activity activity, final Params params, final GAction<LoginResult> callback) {
        GLog.d("login 2222");
        final ILogin impl = mChannelLogin != null ? mChannelLogin : getLoginImpl();
        // With no implementation, a failed result is delivered synchronously on the calling
        // thread.
        if (impl == null) {
            GLog.d("login 3333");
            LoginResult lr = new LoginResult();
            lr.isSuccess = false;
            if (callback != null)
                callback.onResult(lr);
        } else {
            GLog.d("login 4444");
            LoginResult lr = impl.getLoginStatus(activity, params);

            // Offline games always open the login UI, even when getLoginStatus already reports
            // success; the status read is ignored here.
            if (!GameBaseConfig.getInstance().isOnlineGame()) {
                GLog.d("处理单机游戏的登录处理");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        impl.showLogin(activity, params, callback);
                    }
                });
                return;
            }
            // Online games with a live login skip the UI and get the status result on the calling
            // thread.
            if (lr.isSuccess) {
                if (callback != null)
                    callback.onResult(lr);
            } else {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        impl.showLogin(activity, params, callback);
                    }
                });
            }
        }
    }
}
