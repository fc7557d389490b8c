/* Stand-in for Huawei HMS Account (com.huawei.hms:hwid): authorization parameters; only the game default is used. */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
