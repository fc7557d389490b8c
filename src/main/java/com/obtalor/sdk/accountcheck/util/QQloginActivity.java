/*
 * Carrier activity for the Tencent QQ login flow. onCreate creates the shared Tencent instance
 * once, using the QQ app ID, then starts login. The listener forwards the open ID or an error to
 * the callback stored in QQUtil and finishes the activity. onActivityResult hands results back to
 * the Tencent SDK with a listener that only logs.
 */
package com.obtalor.sdk.accountcheck.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obtalor.sdk.base.GLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class  QQloginActivity extends Activity {

    /**
     * The field is static, so the instance outlives each activity launch and the app ID is read
     * only when it is first created.
     */
    public static Tencent mTencent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLog.e("QQloginActivity onCreate=");
        if (mTencent == null) {

        	 GLog.e("QQloginActivity onCreate= 1111");
            mTencent = Tencent.createInstance(QQUtil.getQQAppId(), this);
            GLog.e("QQloginActivity onCreate=2222   "+QQUtil.getQQAppId());
        }

        // Relies on QQUtil.loginQQ having stored the callback first. Every branch finishes the
        // activity, which returns the user to the bind dialog.
        mTencent.login(this, "all", new IUiListener() {

            public void onError(UiError e) {

                GLog.e("loginQQ2 onError=" + e.errorMessage);

                QQUtil.mQQLoginResultCallback.onFail("" + e.errorMessage);
                finish();
            }

            public void onComplete(Object response) {
                GLog.e("loginQQ2 onComplete=" + response.toString());
                try {
                    // The open ID comes from the response's openid field and is empty if that
                    // field is absent; a response that fails to parse calls no callback and only
                    // closes the activity.
                    JSONObject mobj = new JSONObject(response.toString());
                    String openid = mobj.optString("openid");

                    QQUtil.mQQLoginResultCallback.OnSuccess(openid);
                } catch (Exception e) {
                }

                finish();
            }

            public void onCancel() {
                GLog.e("loginQQ2 onCancel");
                QQUtil.mQQLoginResultCallback.onFail("login cancel");
                finish();
            }
        });
    }


    /**
     * Listener passed to Tencent.onActivityResultData; it only logs under the Payment tag.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.i("Payment", "2onCancel");
        }

        @Override
        public void onComplete(Object response) {

            Log.i("Payment", "2onComplete" + response.toString());
        }

        @Override
        public void onError(UiError e) {
            Log.i("Payment", "2onError" + e.errorCode);
        }



    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 10103 and 11101 are handed back to the Tencent SDK; other results are
        // not forwarded.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getData() != null) {
                        data.getData();
                    }
                }
            }
        } else if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }

    }
}
