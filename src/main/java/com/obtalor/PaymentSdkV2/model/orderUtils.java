/*
 * Keeps a small on-disk JSON map from order key to cp_transactionId in hworderinfo.txt under the
 * app's files directory, and reports finished purchases to a payment server. addOrderInfo and
 * clearOrderInfo each read the whole file, change one key and write the whole object back, while
 * getOrderInfo returns the map or null. sendPayResult posts the purchase on a worker thread and,
 * only when the server answers status 0, consumes it through the Huawei IAP client. The consume
 * success callback then removes the same key from the file, sometimes first telling Unity about a
 * make-up order.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.utils.FileUtil;
import com.support.utils.HttpClientSupport;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class orderUtils {
    /**
     * File name inside getFilesDir(); the three file methods all build their path from it, so they
     * read and write the same map.
     */
    private static String orderPath = "hworderinfo.txt";
    /**
     * Stores order mapped to cp_transactionId, so a repeated order key replaces its old value; any
     * exception is printed and swallowed, so callers get no signal that the write failed.
     */
    public static void addOrderInfo(Context context,String order,String cp_transactionId){
        GLog.i("addOrderInfo: "+order+" > "+cp_transactionId);

        String f = context.getFilesDir().getAbsolutePath();
        File dir = new File(f);
        if (!dir.exists()){
            dir.mkdirs();
        }
        JSONObject data = null;
        try {
            data = FileUtil.readJSONObject(new File(dir, orderPath));
            // A null read result is treated as an empty map so the first order can still be
            // written.
            if (data == null){
                data = new JSONObject();
            }

            data.put(order,cp_transactionId);
            GLog.i("addOrderInfo="+data.toString());
            FileUtil.writeJSONObject(dir.getAbsolutePath(),orderPath,data);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Returns the stored map, or null when it has no entries; a null read makes data.length()
     * throw, which the catch also turns into null, so callers must check for null rather than for
     * an empty object.
     */
    public static JSONObject getOrderInfo(Context context){
        JSONObject data = null;
        try {

            String f = context.getFilesDir().getAbsolutePath();
            File dir = new File(f);
            data = FileUtil.readJSONObject(new File(dir, orderPath));

            if (data.length() == 0){
                return null;
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return data;
    }
    /**
     * Removes one order key and rewrites the file even when the key was absent, so clearing an
     * unknown order changes nothing but still rewrites the file.
     */
    public static void clearOrderInfo(Context context,String order){
        String f = context.getFilesDir().getAbsolutePath();
        File dir = new File(f);
        if (!dir.exists()){
            dir.mkdirs();
        }
        JSONObject data = null;
        try {
            data = FileUtil.readJSONObject(new File(dir, orderPath));
            if (data == null){
                data = new JSONObject();
            }
            data.remove(order);
            GLog.i("clearOrderInfo="+order);
            FileUtil.writeJSONObject(dir.getAbsolutePath(),orderPath,data);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Runs the whole exchange on a new thread because the HTTP post blocks; ispay sets check_type
     * to 1 when true and 0 when false, and also picks which branch of the consume callback runs.
     */
    public static void sendPayResult(final Activity activity, final String orderid, final String applicationId, final String token,  final boolean ispay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject js = new JSONObject();
                    // The orderid argument is sent as productId and later used as the key cleared
                    // from the order file, so it must match the key passed to addOrderInfo.
                    js.put("productId", orderid);
                    js.put("purchaseToken", token);
                    js.put("plat_app_id", applicationId);
                    if (ispay) {
                        js.put("check_type", 1);
                    }
                    else{
                        js.put("check_type", 0);
                    }
                    String url = "https://pay.payments.example/single_huaweiv2/notifyWithoutReplacement";

                    String orderinfo = HttpClientSupport.post2(url, js);
                    final JSONObject respJson = new JSONObject(orderinfo);
                    int errcode=respJson.getInt("status");
                    // Only status 0 leads to consuming the purchase and clearing the saved order;
                    // any other status leaves the order in the file.
                    if(errcode==0){

                        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
                        req.setPurchaseToken(token);
                        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
                        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                            @Override
                            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                                if (ispay) {
                                    GLog.i("正常支付=" );
                                    clearOrderInfo(activity, orderid);
                                }
                                else {
                                    // For these game ids the order is cleared with no message to
                                    // Unity.
                                    if (PaymentJoy.getgameid(activity).equals("307") || PaymentJoy.getgameid(activity).equals("50011")|| PaymentJoy.getgameid(activity).equals("340")){
                                        clearOrderInfo(activity, orderid);
                                    }
                                    else {
                                        JSONObject missorder = new JSONObject();
                                        try {
                                            int cid = respJson.optInt("cid");
                                            // A positive cid is sent to the Unity object SDKLinkUI
                                            // as MissionOrders, e.g. cid 42 gives {"42":1}; with a
                                            // missing or zero cid only the file entry is removed.
                                            if (cid > 0){
                                                missorder.put(""+cid,1);
                                                GLog.i("补单json=" + missorder.toString());
                                                UnityPlayer.UnitySendMessage("SDKLinkUI", "MissionOrders", missorder.toString());
                                            }

                                            clearOrderInfo(activity, orderid);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                }

                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (e instanceof IapApiException) {
                                    IapApiException apiException = (IapApiException) e;
                                    apiException.getStatus();
                                    apiException.getStatusCode();
                                }

                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

}
