/*
 * Applies payment-side anti-addiction checks for a channel build. doBilling takes the real-name
 * flag, age and plat held in CertifiactionConfig, and checkPay asks a remote service whether the
 * purchase may go ahead, answering true or false through the caller's GAction2. requestPayCheck
 * posts on a ThreadPool worker and hands the response, or an empty string on failure, to a
 * GAction<String>. showGameTime shows the resulting notice on the UI thread. addBillingPrice keeps
 * the running spend under sumPay in SharePreSaver, and each pay check sends that total.
 */
package com.obtalor.sdk.certification.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.certification.preventaddition.PreventAddictionDialogV3;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.certification.inf.IPreventAddition;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;

import org.json.JSONObject;

public class CPreventAddicationImpl implements IPreventAddition {

    /**
     * Only logs, so no check or dialog happens for these arguments.
     */
    @Override
    public void doPreventAddition(Activity activity, Params params, String uname,int age, boolean isGuest) {
        GLog.i("渠道防沉迷");
    }

    @Override
    public void doBilling(Context context,final float price,final GAction2<Boolean,String> callback) {
        checkPay(SDKConfig.getActivity(), CertifiactionConfig.isIsRealName(), CertifiactionConfig.getAge(),CertifiactionConfig.getPlat(),price,callback);
    }

    @Override
    public void addBillingPrice(Context context, float price) {
        // The price is truncated before it is added, so a stored 30 plus a price of 6.99 becomes
        // 36. The total starts at 0 when nothing is stored.
        int sumPay= SharePreSaver.get(context,"sumPay",0);
        SharePreSaver.set(context,"sumPay",sumPay+(int)price);
    }

    public void checkPay(final Activity act, final boolean isrealname, final int age,final String plat,final float price, final GAction2<Boolean,String> callback) {
        GLog.i("checkPay " + isrealname);
        // The check runs when fc_pay is "1" or absent. Any other value approves the payment at
        // once without a request.
        if (!"1".equals(ParamManager.getParamsKey("fc_pay", "1"))) {
            GLog.i("支付风控关闭 ");
            callback.onResult(true,"");
            return;
        }

        // Runs on the ThreadPool worker that made the request, because requestPayCheck invokes it
        // from there.
        final GAction<String> cb = new GAction<String>() {
            @Override
            public void onResult(String data) {
                // Keeps this same callback so a retried request's response goes through the same
                // handling, and each further empty response shows the dialog again.
                final GAction retry = this;
                if (TextUtils.isEmpty(data)) {
                    TipsDialog.show("提 示", "网络异常，请稍后重试[-90002]", "重试", true, new GAction<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            // Declining the retry reports the payment as refused.
                            if (value) {
                                requestPayCheck(act, isrealname, age,plat,price,retry);
                            } else {
                                callback.onResult(false,"");
                            }
                        }
                    });
                } else {
                    try {
                        JSONObject obj = new JSONObject(data);
                        int status = obj.optInt("status", 0);
                        String msg = obj.optString("msg", "");
                        // Status 1 approves; 2 shows a notice and then refuses; 3 shows a notice
                        // and then approves. Any other status, or a response that is not JSON,
                        // reaches no callback.
                        if (status == 1) {
                            callback.onResult(true,"");
                        }
                        if (status == 2) {
                            showGameTime(act, 3, msg, 2, "", 0, null, false, new GAction<Boolean>() {
                                @Override
                                public void onResult(Boolean data) {
                                    callback.onResult(false,"");
                                }
                            });
                        } else if (status == 3) {
                            showGameTime(act, 3, msg, 2, "", 0, null, false, new GAction<Boolean>() {
                                @Override
                                public void onResult(Boolean data) {
                                    callback.onResult(true,"");
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        requestPayCheck(act, isrealname, age,plat,price,cb);
    }

    public void requestPayCheck(final Activity act, final boolean isrealname, final int age,final String plat,final float price,final GAction<String> call) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Stays empty if building or posting the request throws, and the handler treats
                // that as a network error.
                String data = "";
                try {

                    JSONObject params = new JSONObject();
                    params.put("plat", plat);
                    // Age 17 sends isAdult "0" and age 18 sends "1".
                    params.put("isAdult", (age >= 18) ? "1" : "0");
                    params.put("age", "" + age);
                    params.put("amount", "" + price);
                    // Both saved values are read at request time, and product_id falls back to 1
                    // when unset.
                    params.put("sumPay", "" + SharePreSaver.get(act,"sumPay",0));
                    params.put("product_id", "" + SharePreSaver.get(act,"product_id",1));
                    data = HttpClientSupport.post2("https://api.gamesvc.example/Antiaddiction/checkPay", params);
                    GLog.i("end updataMap=" + data);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Sits in finally so the caller hears back both on success and on any
                    // exception.
                    call.onResult(data);
                }
            }
        });
    }

    public void showGameTime(final Activity activity,final int titletype, final String bodymsg, final int buttonType, final String playtime, final int age, final Params params, final boolean isExitGame, final GAction<Boolean> callback) {
        // The dialog is built on the UI thread, so the work is posted there whatever thread calls
        // this.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        new PreventAddictionDialogV3(activity,titletype,bodymsg,buttonType,playtime,age,params,new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                // With isExitGame the activity finishes and the process exits, so
                                // the callback after it is not reached.
                                if(isExitGame){
                                    GLog.i("退出游戏");
                                    activity.finish();
                                    System.exit(0);
                                }
                                // callback may be null, and then only the dialog is shown.
                                if(callback != null)
                                    callback.onResult(result);
                            }
                        }).show();
                    }
                }
        );
    }
}
