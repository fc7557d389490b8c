/*
 * Holds Unity-side SDK setup through static members only. initAPIT records Unity's init callback
 * name in a public static field. When the SDK reports one specific app id, initData installs a
 * default ILogin that shows nothing and reports an empty LoginResult.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.certification.LoginManager;
import com.obtalor.sdk.certification.inf.ILogin;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;

public abstract class SDKInterface {

    public static String unityInitCallbackName;

    public static void initAPIT(String callbackName) {
        unityInitCallbackName = callbackName;
    }

    public static void initData(){
        Log.e("Unity","initData");

        // Any other app id leaves LoginManager's default login untouched.
        if(50011 == SdkAPI.getAppId()){
            LoginManager.setDefLogin(new ILogin() {
                @Override
                public void showLogin(Activity ctx, Params Params, GAction<LoginResult> g) {

                }

                @Override
                public LoginResult getLoginStatus(Activity act, Params params) {

                    // A freshly constructed LoginResult on which this code sets no fields.
                    LoginResult lr = new LoginResult();
                    return lr;
                }
            });
        }
    }

}
