/*
 * Handles real-name certification for Unity. Network checks run on the thread pool, the dialog is
 * shown through the certification SDK, and every outcome is posted to the Unity object's OnResult.
 * A per-user flag in SharedPreferences, keyed by the current uid, records a confirmed
 * certification. Once set, later reward checks answer locally instead of calling the network.
 * execute sets that flag whenever a network reply carries status "1".
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.inner.RealNameHelper;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.net.CertificationNet;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.certification.item.RealNameResult;
import com.obtalor.sdk.inf.GAction;

import org.json.JSONObject;

public class CertificationAPI {

    private static CertificationNet mCertificationNet;
    private static SharedPreferences mPreferences = null;

    private static CertificationNet getCertificationNet(){
        if (mCertificationNet == null){
            mCertificationNet = new CertificationNet();
        }
        return mCertificationNet;
    }

    /**
     * Opens certification_info on first use with whatever Context is passed, then reads the key. A
     * missing key reads as "0", which counts as not certified.
     */
    private static String __get(Context context,String key) {
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences("certification_info", Context.MODE_PRIVATE);
        }
        return mPreferences.getString(key, "0");
    }

    /**
     * apply updates the in-memory preferences at once, so a following __get in the same process
     * already sees the value.
     */
    private static void __set(Context context,String key,String value){
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences("certification_info", Context.MODE_PRIVATE);
        }
        mPreferences.edit().putString(key,value).apply();
    }

    /**
     * Keying by SdkAPI.getUid keeps each account's flag separate on a shared device.
     */
    private static String __getCertificationState(Context context){
        return __get(context,SdkAPI.getUid());
    }

    private static void __setCertificationState(Context context,String value){
        __set(context,SdkAPI.getUid(),value);
    }

    /**
     * Builds locally made replies. For example, (1, "x") gives {"status":1,"msg":"x"}. A JSON
     * failure yields an empty string.
     */
    private static String setJsonString(int status,String msg){
        try{
            JSONObject mjson = new JSONObject();
            mjson.put("status",status);
            mjson.put("msg",msg);
            return mjson.toString();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    private static void sendMessageToUnity(String callbackObjectName,String data){
        SingleAPI.sendMessageToUnity(callbackObjectName,"OnResult",data);
    }

    private interface Executor {
        public String doLogic();
    }

    /**
     * The reply is checked before it is forwarded. getString turns a numeric 1 into "1", so both 1
     * and "1" set the flag. Non-JSON or status-less replies throw; the error is printed and the
     * raw data is still sent.
     */
    private static void execute(final Executor executor, final String callbackObjectName) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = executor.doLogic();
                try {
                    JSONObject object = new JSONObject(data);
                    String stats = object.getString("status");
                    if ("1".equals(stats)) {
                        CertificationAPI.__setCertificationState(SdkAPI.getContext(), "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendMessageToUnity(callbackObjectName, data);
            }
        });
    }

    public static void checkIsGetRealNameReward(final String callbackObjectName) {
        Log.i("Payment", "checkIsGetRealNameReward");

        // A stored "1" skips the network: Unity gets a locally built status-1 reply on the
        // caller's thread.
        if ("1".equals(__getCertificationState(SdkAPI.getContext()))) {
            sendMessageToUnity(callbackObjectName, setJsonString(1, "已经实名"));
        } else {
            execute(new Executor() {
                @Override
                public String doLogic() {
                    return CertificationAPI.getCertificationNet().checkRealNameIsGetReward();
                }
            }, callbackObjectName);
        }
    }

    /**
     * 获取实名奖励
     * @param callbackObjectName
     */
    public static void getRealNameReward(String callbackObjectName) {
        Log.i("Payment", "getRealNameReward");

        // Uses the same execute, so a status-"1" reward reply also marks the user as certified.
        execute(new Executor() {
            @Override
            public String doLogic() {
                return CertificationAPI.getCertificationNet().getRealNameReward();
            }
        }, callbackObjectName);
    }

    /**
     * 弹出实名制弹框
     * @param callbackObjectName
     */
    public static void showRealNamePage(final String callbackObjectName) {
        try {
            Log.i("Payment", "showRealName");

            // Reuses the last params kept by RealNameHelper, or a fresh Params when none exists.
            Params params = RealNameHelper.mLastParams;
            if (params == null) {
                params = new Params();
            }
            com.obtalor.sdk.certification.CertificationAPI.realNameAward(SDKConfig.getActivity(), params, new GAction<RealNameResult>() {
                @Override
                public void onResult(RealNameResult realNameResult) {
                    //实名成功
                    if (realNameResult.isSuccess) {
                        // On success, msg carries the age as text; for example, age 18 gives
                        // {"status":1,"msg":"18"}. This path does not set the stored flag.
                        sendMessageToUnity(callbackObjectName, setJsonString(1, "" + realNameResult.age));
                    } else {
                        sendMessageToUnity(callbackObjectName, setJsonString(0,""));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception while starting the dialog still answers Unity, with an empty payload.
            sendMessageToUnity(callbackObjectName, "");
        }
    }
}
