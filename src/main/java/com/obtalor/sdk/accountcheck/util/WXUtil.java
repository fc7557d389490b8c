/*
 * Starts WeChat login by sending an auth request with the snsapi_userinfo scope through the WeChat
 * open SDK, after checking that the SDK classes are packaged. The callback is kept in a static
 * field for whatever code handles the WeChat response. Only the missing-SDK case is reported from
 * here.
 */
package com.obtalor.sdk.accountcheck.util;

import android.content.Context;

import com.obtalor.sdk.accountcheck.inf.IRetCallback;
import com.tencent.mm.opensdk2.modelmsg.SendAuth;
import com.tencent.mm.opensdk2.openapi.IWXAPI;
import com.tencent.mm.opensdk2.openapi.WXAPIFactory;

public class WXUtil {


    public static IRetCallback mWXLoginResultCallback = null;

    public static String getWXAppId() {
        return GameParamsConfig.getInstance().getWXAppId();
    }

    public static String getWXAppSecret() {
        return GameParamsConfig.getInstance().getWXAppSecret();
    }

    public static void loginWX(Context context, IRetCallback mcallback) {
        try {
            Class.forName("com.tencent.mm.opensdk2.openapi.WXAPIFactory");
        } catch (Exception e) {
            // A missing SDK fails at once, before the callback is stored or any request is sent.
            mcallback.onFail("未打入微信资源");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, getWXAppId());
        mWXLoginResultCallback = mcallback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


}
