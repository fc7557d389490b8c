/*
 * Full-screen dialog that asks the user to sign in with WeChat or QQ to bind an account. Each
 * button starts that login. A success dismisses the dialog and hands the open ID to the caller's
 * callback, while a failure only shows a toast and leaves the dialog open for another try.
 */
package com.obtalor.sdk.accountcheck.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obtalor.sdk.accountcheck.checkblacklist.R;
import com.obtalor.sdk.accountcheck.inf.IRetCallback;
import com.obtalor.sdk.accountcheck.util.QQUtil;
import com.obtalor.sdk.accountcheck.util.WXUtil;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.inf.GAction2;

import org.json.JSONObject;

public class AccountCheckDialog extends Dialog {

    private int LOGIN_TYPE = -1;

    private JSONObject mobj;
    private boolean ischangeLogin = false;
    private GAction2<Boolean, String> mCallback;
    private Context mContext;

    public AccountCheckDialog(Context context, GAction2<Boolean, String> callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.gsdk_login_bind_dialog);
        mContext = context;
        mCallback = callback;

        // Back presses and outside touches are ignored, so the dialog closes only on a successful
        // login, and the callback is only ever called with true from here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {

        //微信、QQ 绑定按钮
        ImageView wxlogin = (ImageView) findViewById(R.id.gsdk_loginbind_img_wx_1);
        wxlogin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // WeChat login receives the dialog's context, while QQ login below needs an
                // Activity to start its login screen, so it uses SDKConfig.getActivity().
                WXUtil.loginWX(mContext, new IRetCallback() {
                    @Override
                    public void onFail(String info) {
                        GHandler.showToast("验证失败");
                    }

                    @Override
                    public void OnSuccess(String openid) {
                        // The dialog is dismissed before the callback, so it is already closing
                        // when the caller goes on to the open ID check.
                        dismiss();
                        mCallback.onResult(true, openid);
                    }
                });
            }
        });

        ImageView qqlogin = (ImageView) findViewById(R.id.gsdk_loginbind_img_qq_1);
        qqlogin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                QQUtil.loginQQ(SDKConfig.getActivity(), new IRetCallback() {

                    @Override
                    public void onFail(String info) {
                        GHandler.showToast("验证失败");
                    }

                    @Override
                    public void OnSuccess(String openid) {
                        dismiss();
                        mCallback.onResult(true, openid);
                    }
                });
            }
        });

    }
}
