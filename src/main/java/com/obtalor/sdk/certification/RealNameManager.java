/*
 * Selects the real-name implementation, preferring one set through setChannelRealName over the
 * certification module from ModuleManager. It exposes two steps: getRealNameResult queries an
 * existing result, and showRealName opens the verification UI. CertificationAPI calls the query
 * first and falls back to the UI when the query fails.
 */
package com.obtalor.sdk.certification;

import android.app.Activity;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.certification.inf.IRealName;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.module.ModuleManager;

public class RealNameManager {

    private static final String MODULE_NAME = "certification";

    private static IRealName mRealNameImpl = null;
    private static IRealName mDefRealName = null;
    private static IRealName mChannelRealName = null;

    private static IRealName getRealNameImpl() {
        // Caching happens only after a non-null lookup, so a missing module is looked up again
        // next time.
        if (mRealNameImpl == null) {
            Object module = ModuleManager.getInstance().getModule(MODULE_NAME);
            mRealNameImpl = (IRealName) module;
        }

        return mRealNameImpl;
    }

    public static void setDefRealName(IRealName login) {
        mDefRealName = login;
    }

    public static void setChannelRealName(IRealName login) {
        mChannelRealName = login;
    }

    static void showRealName(final Activity activity, final LoginResult loginResult, final Params params, final GAction<RealNameResult> callback) {
        IRealName impl = mChannelRealName != null ? mChannelRealName : getRealNameImpl();
        final IRealName finalImpl = impl;
        // Without an implementation, both methods answer with a failed result at once on the
        // caller's thread, so the caller still gets a callback.
        if (impl == null) {
            RealNameResult lr = new RealNameResult();
            lr.isSuccess = false;
            if (callback != null) {
                callback.onResult(lr);
            }
        } else {
            // The UI step is posted to the activity's UI thread, while the query in
            // getRealNameResult runs on the calling thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    finalImpl.showRealName(activity, loginResult, params, callback);
                }
            });
        }
    }

    static void getRealNameResult(final Activity activity, final LoginResult loginResult, final Params params, final GAction<RealNameResult> callback) {
        GLog.d("55555");
        IRealName impl = mChannelRealName != null ? mChannelRealName : getRealNameImpl();
        if (impl == null) {
            GLog.d("6666");
            RealNameResult lr = new RealNameResult();
            lr.isSuccess = false;
            if (callback != null) {
                callback.onResult(lr);
            }
        } else {
            GLog.d("7777");
            impl.getRealNameResult(activity, loginResult, params, callback);
        }
    }
}
