/*
 * Declares login: showLogin reports a LoginResult through a callback, while getLoginStatus returns
 * one directly; both take the activity and Params.
 */
package com.obtalor.sdk.certification.inf;

import android.app.Activity;

import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;

public interface ILogin {

    void showLogin(Activity context, Params params, GAction<LoginResult> callback);

    LoginResult getLoginStatus(Activity context, Params params);
}
