/*
 * Callback pair for user requests: OnSuccess carries the result, onFail an error code and message.
 */
package com.obtalor.gamecenter.sdk.offline;

public interface IUserRetCallback {
    void OnSuccess(Object result);

    void onFail(int errCode, String err);

}
