/*
 * Decides, after a payment callback, whether to confirm the order with the server before passing a
 * result code on. doCheck passes the callback code through unchanged unless the config supplement
 * is "1", the code is 1 and the platform is neither HUAWEI nor HW3. When all three hold, game ids
 * 307 and 342 are always verified, and other games are verified only on non-operator platforms.
 * checkOrderid reports 2 at once when offline. Otherwise it polls the verify endpoint up to three
 * times on a new thread and reports 1 or 2 from that thread, saving orders that fail verification
 * through OrderUtils.addOrderInfo.
 */
package com.obtalor.PaymentSdkV2;

import android.app.Activity;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.PaymentSdkV2.config.PaymentConfig;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.PaymentSdkV2.model.PlatformManager;
import com.obtalor.sdk.applog.PayLogManager;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.inf.GAction;
import com.support.utils.HttpClientSupport;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderChecker {

    // 需要校验订单的sdk
    private static final String[] mSupporOrderPlatform = new String[]{"307","342"};
    /**
     * Built once on first use under double-checked locking on PlatformAdapter.class; later calls
     * return the same list.
     */
    private static ArrayList<String> orderCheckApps;

    /**
     * 支持订单判定的sdk
     * @return
     */
    private static ArrayList<String> getSupporOrderCheck() {
        if(null == orderCheckApps) {
            synchronized (PlatformAdapter.class) {
                if (null == orderCheckApps) {
                    orderCheckApps = new ArrayList<String>();
                    for (String tip : mSupporOrderPlatform) {
                        try {
                            // This filter keeps only "307" and "342", which are exactly the
                            // array's entries, so the list ends up as ["307","342"].
                            if ("307".equals(tip) || "342".equals(tip)) {
                                orderCheckApps.add(tip);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return orderCheckApps;
    }

    private static boolean checkIsHUAWEIPay(String plat) {
        boolean ishua = false;
        //华为支付sdk  不走订单验证
        if("HUAWEI".equals(plat) || "HW3".equals(plat)){
            ishua = true;
        }
        return ishua;
    }

    /**
     * Delays in milliseconds before each attempt; its length of 3 sets the attempt limit, and the
     * waits add up to at most 30 seconds.
     */
    static private String[] Interval= {"3000","7000","20000"};
    static void doCheck(int callback_code, int chargeIndex, String orderid, String plat, GAction<Integer> call) {
        Activity act = SDKConfig.getActivity();
        // Example: callback_code 0 or plat "HW3" goes straight to call with the code unchanged,
        // and no check is made.
        if(!hasOrderCheck(act) || callback_code!=1 || checkIsHUAWEIPay(plat)){
            call.onResult(callback_code);
        }
        else{
            // The current game id, not plat, decides here: 307 or 342 is verified whatever the
            // channel.
            if (getSupporOrderCheck().contains(PaymentJoy.getgameid())) //这里是获取当前支持主包校验即可
            {
                GLog.i("订单校验"+ PaymentJoy.getgameid()+ "回调");
                checkOrderid(act, chargeIndex,orderid, call);
            } else {
                if (PlatformManager.supportOperatorPlatform(plat)) {//运营商通道回调不做订单校验
                    call.onResult(callback_code);
                } else {
                    GLog.i("订单校验"+"第三方回调");
                    checkOrderid(act, chargeIndex,orderid, call);
                }
            }
        }
    }
    /**
     * 是否开启订单校验
     * @param mact
     * @return
     */
    public static boolean hasOrderCheck(Activity mact) {
        String supplement =PaymentConfig.getInstance().getSupplement();
        // Only the exact string "1" enables checking; null, "0" or any other value disables it.
        boolean ishasordercheck = ("1".equals(supplement)) ? true: false;
        GLog.i("ishasordercheck="+ishasordercheck);
        return ishasordercheck;
    }

    //支付后对比
    private static void checkOrderid(final Activity activity, final int chargeIndex, final String orderId, final GAction<Integer> call)  {

        GLog.i(">> checkOrderid()>> chargeIndex=="+chargeIndex);
        final boolean isNet = Utils.isNetworkAvailable(activity);
        // Offline, the network status 0 is logged and result 2 is reported on the caller's thread,
        // without any request.
        if (isNet == false) {
            PayLogManager.addNetStatus(0);
            call.onResult(2);
            return ;
        }
        SharedPreferences mare = activity.getSharedPreferences("lt_payment_file", 0);
        // PayCode 1 is stored in "lt_payment_file" before polling starts.
        mare.edit().putInt("PayCode", 1).apply();
        new Thread(new Runnable() {

            @Override
            public void run() {
                String serverData = "";
                int count = 0;
                try {
                    while(true) {
                        // 重试次数用完后结束校验
                        if (count >= Interval.length) {
                            return;
                        }
                        int sleepT = Integer.parseInt(Interval[count]);
                        // The sleep comes before each request, so the first POST goes out 3
                        // seconds after the call and the last after 30 seconds in total.
                        Thread.sleep(sleepT);

                        PayLogManager.startCheck(count);
                        //检查订单的url,加了plat_order_id

                        JSONObject json = new JSONObject();
                        json.put("plat_order_id", orderId);
                        String retData = HttpClientSupport.post2("https://orders.example/order/verifyorder", json);
                        serverData = retData;
                        GLog.i("retData="+retData);
                        PayLogManager.endCheck(count);

                        JSONObject retJson = new JSONObject(retData);     //解析服务端返回的数据

                        // Status 1 ends the session with 100 and reports 1.
                        if (retJson.has("status") && retJson.optInt("status", 0) == 1) {
                            PayLogManager.endSession(100);
                            call.onResult(1);
                            return;
                        }
                        if (retJson.has("status") && retJson.optInt("status", 0) == 0) {
                            // Status 0 on the first two attempts only leads to a retry; on the
                            // third (count 2) it ends with 101, reports 2 and saves the order.
                            if (count==(Interval.length-1)){
                                PayLogManager.endSession(101);
                                call.onResult(2);
                                OrderUtils.addOrderInfo(activity, orderId, chargeIndex + "");
                                return;
                            }
                        }
                        count++;
                    }
                } catch (Exception e) {
                    // This catches JSON errors from a non-JSON body, parse errors and
                    // interruptions alike; serverData holds the last raw reply for the error log.
                    PayLogManager.endSession(101);
                    PayLogManager.addError("105:"+e.getMessage()+";"+serverData);
                    call.onResult( 2);
                    OrderUtils.addOrderInfo(activity, orderId, chargeIndex + "");
                }
            }
        }).start();
    }
}
