/*
 * Declares real-name verification: showRealName runs the flow and getRealNameResult fetches the
 * existing outcome; both take the login result and Params and answer through a RealNameResult
 * callback.
 */
package com.obtalor.sdk.certification.inf;

import android.app.Activity;

import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;

public interface IRealName {

    void showRealName(Activity context, LoginResult loginResult, Params params, GAction<RealNameResult> callback);


    void getRealNameResult(Activity context, LoginResult loginResult, Params params, GAction<RealNameResult> callback);
}
