/*
 * Callback for a third-party login that returns either a failure message or the open ID.
 */
package com.obtalor.sdk.accountcheck.inf;

public interface IRetCallback {
    public void onFail(String info);

    public void OnSuccess(String openid);
}
