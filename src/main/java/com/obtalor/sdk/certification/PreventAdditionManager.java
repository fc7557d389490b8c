/*
 * Routes anti-addiction and billing calls to an implementation. One set with setChannelPrevent
 * takes precedence; otherwise the module named preventaddication is taken from ModuleManager and
 * cached after the first non-null lookup. Each method picks the implementation anew, so a channel
 * implementation set later takes effect on the next call.
 */
package com.obtalor.sdk.certification;

import android.app.Activity;
import android.content.Context;

import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.certification.inf.IPreventAddition;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.module.ModuleManager;

public class PreventAdditionManager {

    private static final String MODULE_NAME = "preventaddication";

    private static IPreventAddition mPreventAdditionImpl = null;
    private static IPreventAddition mDefPrevent = null;
    private static IPreventAddition mChannelPrevent = null;

    private static IPreventAddition getPreventAdditionImpl() {
        if (mPreventAdditionImpl == null) {
            Object module = ModuleManager.getInstance().getModule(MODULE_NAME);
            mPreventAdditionImpl = (IPreventAddition) module;
        }
        return mPreventAdditionImpl;
    }

    public static void setDefPrevent(IPreventAddition impl) {
        mDefPrevent = impl;
    }

    public static void setChannelPrevent(IPreventAddition impl) {
        mChannelPrevent = impl;
    }

    static void doPreventAddition(Activity activity, Params params, String uname, int age, boolean isGuest) {
        IPreventAddition impl = mChannelPrevent != null ? mChannelPrevent : getPreventAdditionImpl();

        // With no implementation, the anti-addiction step is skipped silently.
        if (impl != null) {
            impl.doPreventAddition(activity, params, uname, age, isGuest);
        }
    }

    public static void doBillingPayment(Context c, float price, GAction2<Boolean, String> callback) {
        IPreventAddition impl = mChannelPrevent != null ? mChannelPrevent : getPreventAdditionImpl();

        if (impl != null) {
            GLog.i("impl != null");
            impl.doBilling(c, price, callback);
        } else {
            GLog.i("impl = null");
            if (callback != null) {
                callback.onResult(true, "");
            }
        }
    }

    public static void addGamePrice(Context c, float price) {
        IPreventAddition impl = mChannelPrevent != null ? mChannelPrevent : getPreventAdditionImpl();

        // Without an implementation, the price is dropped.
        if (impl != null) {
            impl.addBillingPrice(c, price);
        }
    }
}
