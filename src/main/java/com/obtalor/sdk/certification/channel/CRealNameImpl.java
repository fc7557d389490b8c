/*
 * Obtains the channel's real-name status and runs the login-side anti-addiction check for a
 * channel build. getRealNameResult asks PaymentJoy for the channel result and returns it as a
 * RealNameResult. It then stores the result in the static CertifiactionConfig that the payment
 * check later reads, logs a successful verification to a remote service and calls checkLogin.
 * checkLogin posts through requestLoginCheck on a ThreadPool worker and retries through a dialog
 * when the response is empty. By the returned status it shows a notice or ends the game, and it
 * can overwrite the stored age from the server's reply. showRealName only opens the channel's own
 * verification and forwards its result.
 */
package com.obtalor.sdk.certification.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.ChannelRealNameResult;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.certification.preventaddition.PreventAddiction;
import com.obtalor.certification.preventaddition.PreventAddictionDialogV3;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.certification.inf.IRealName;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;

import java.util.HashMap;

import org.json.JSONObject;

public class CRealNameImpl implements IRealName {

    @Override
    public void getRealNameResult(final Activity activity, final LoginResult loginResult, final Params params, final GAction<RealNameResult> callback) {
        GLog.i("去获取渠道实名状态");

        // Receives the plat name and the channel's result, and every later step runs only after
        // PaymentJoy calls it back.
        GAction2<String,ChannelRealNameResult> cb = new GAction2<String,ChannelRealNameResult>() {
            @Override
            public void onResult(String plat,ChannelRealNameResult cr) {
                GLog.i("渠道实名结果：是否实名成功=" + cr.isSuccess + ",年龄=" + cr.age);
                final RealNameResult result = new RealNameResult();
                result.isSuccess = cr.isSuccess;
                result.age = cr.age;
                result.realname = cr.username;
                // The caller gets the channel's values before CertifiactionConfig is updated and
                // before the login check, whose reply may change the stored age.
                callback.onResult(result);


                CertifiactionConfig.setIsRealName(cr.isSuccess);
                CertifiactionConfig.setAge(cr.age);
                CertifiactionConfig.setPlat(plat);
                CertifiactionConfig.setUsername(cr.username);


                uploadCerdata(cr.isSuccess,cr.age,plat,cr.username);

                // On success ext is passed empty, so requestLoginCheck leaves it out. On failure
                // the channel's userData goes to the server as ext.
                if (result.isSuccess) {
                    checkLogin(activity, cr.isSuccess,cr.age,plat,"",cr.username);
                } else {
                    checkLogin(activity, cr.isSuccess,cr.age,plat,cr.userData,cr.username);
                }

            }
        };
        PaymentJoy.getChannelCertificationResult(cb);
    }

    @Override
    public void showRealName(final Activity activity, final LoginResult loginResult, final Params params, final GAction<RealNameResult> callback) {
        // Unlike getRealNameResult, this neither stores the result in CertifiactionConfig nor runs
        // the login check, and realname is left unset.
        GAction2<Boolean,Integer> cb = new GAction2<Boolean,Integer>() {
            @Override
            public void onResult(Boolean ret,Integer age) {
                GLog.i("渠道实名结果：是否实名成功=" + ret + ",年龄=" + age);
                final RealNameResult result = new RealNameResult();
                result.isSuccess = ret;
                result.age = age;
                callback.onResult(result);
            }
        };
        PaymentJoy.showChannelCertification(cb);
    }


    public static void uploadCerdata(final boolean ret, final int age,final String plat,final String username){
        // Only successful verifications are logged, and only while uploadCerLog is "1" or absent.
        if(!ret)
            return;

        if (!"1".equals(ParamManager.getParamsKey("uploadCerLog", "1")))
            return;


        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String,String> map = new HashMap<String,String>();
                    map.put("plat",plat);
                    // openId and username both carry the channel username.
                    map.put("openId",username);
                    map.put("age",""+age);
                    map.put("username",username);
                    map.put("time", Utils.gettime());
                    // gameType and type always hold the same value, online or single, taken from
                    // GameBaseConfig.
                    if(GameBaseConfig.getInstance().isOnlineGame()){
                        map.put("gameType", "online");
                        map.put("type", "online");
                    }else{
                        map.put("gameType", "single");
                        map.put("type", "single");
                    }
                    JSONObject params = new JSONObject();
                    // A key whose put throws is skipped, so the remaining fields are still sent.
                    for (String k : map.keySet()) {
                        String v = map.get(k);
                        try{
                            params.put(k, v);
                        }catch(Throwable e1){

                        }
                    }
                    String backinfo = HttpClientSupport.post2("https://real.gamesvc.example/log/realAuth", params);
                    GLog.i("end updataMap="+backinfo);
                } catch (Exception e) {
                    // Upload failures are only printed, and nothing is reported back to the
                    // caller.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns nothing to its caller. Its effects are the dialogs, a possible process exit and
     * updates to CertifiactionConfig.
     */
    public void checkLogin(final Activity act, final boolean isrealname, final int age,final String plat,final String ext,final String username) {
        // When fc_login is anything but "1", the check is skipped entirely.
        if(!"1".equals(ParamManager.getParamsKey("fc_login","1"))){
            GLog.i("登录风控关闭 ");
            return;
        }

        final GAction<String> cb = new GAction<String>() {
            @Override
            public void onResult(String data) {
                // Retries reuse this callback, so every empty response reopens the retry dialog.
                final GAction retry = this;
                if (TextUtils.isEmpty(data)) {
                    TipsDialog.show("提 示", "网络异常，请稍后重试[-90003]", "重试", false, new GAction<Boolean>() {
                        @Override
                        public void onResult(Boolean value) {
                            // The dialog's answer is ignored, so any response to it sends the
                            // request again.
                            requestLoginCheck(act, isrealname, age,plat,ext,retry);
                        }
                    });
                } else {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(data);
                        int status = obj.optInt("status", 0);
                        String msg = obj.optString("msg", "");
                        // Status 2 shows a notice whose close finishes the activity and exits the
                        // process. Status 3 shows a notice and the game goes on. Other statuses
                        // show nothing.
                        if(status == 2){
                            PreventAddiction.showGameTime(act,2,msg,1,"",0,null,true,null);
                        }else  if(status == 3){
                            PreventAddiction.showGameTime(act,2,msg,2,"",0,null,false,null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply that is not JSON stops here, leaving CertifiactionConfig as the
                        // channel result set it.
                        return ;
                    }

                    try {
                        JSONObject dataJson = obj.optJSONObject("data");
                        // When the reply has a data object, its age replaces the stored one and
                        // the real-name flag becomes age > 0. A data age of 0, or a missing age,
                        // marks the user as not verified with age 0.
                        if(dataJson!=null){
                            CertifiactionConfig.setIsRealName(dataJson.optInt("age",0)>0);
                            CertifiactionConfig.setAge(dataJson.optInt("age",0));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        requestLoginCheck(act, isrealname, age,plat,ext,cb);
    }

    public void requestLoginCheck(final Activity act, final boolean isrealname, final int age,final String plat,final String ext,final GAction<String> call) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Stays empty when the request throws, and checkLogin treats that as a network
                // error and offers a retry.
                String data = "";
                try {
                    JSONObject params = new JSONObject();
                    params.put("plat", plat);
                    params.put("isAdult", (age >= 18) ? "1" : "0");
                    params.put("age", "" + age);
                    // ext is left out when it is null or empty.
                    if(!TextUtils.isEmpty(ext))
                        params.put("ext", ext);

                    data = HttpClientSupport.post2("https://api.gamesvc.example/Antiaddiction/checkLogin", params);
                    GLog.i("end updataMap=" + data);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Called in finally so checkLogin gets a response even when an exception is
                    // thrown.
                    call.onResult(data);
                }
            }
        });
    }


    /**
     * Posts the dialog to the UI thread. With isExitGame the dialog's result finishes the activity
     * and exits the process before any callback, and callback may be null.
     */
    public static void showGameTime(final Activity activity,final int titletype, final String bodymsg, final int buttonType, final String playtime, final int age, final Params params, final boolean isExitGame, final GAction<Boolean> callback) {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        new PreventAddictionDialogV3(activity,titletype,bodymsg,buttonType,playtime,age,params,new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                if(isExitGame){
                                    GLog.i("退出游戏");
                                    activity.finish();
                                    System.exit(0);
                                }
                                if(callback != null)
                                    callback.onResult(result);
                            }
                        }).show();
                    }
                }
        );
    }
}
