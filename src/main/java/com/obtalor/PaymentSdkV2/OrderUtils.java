/*
 * Helpers around orders. addOrderInfo keeps a JSON file in the app's files directory that maps
 * each order id to its charge id, and it works only for game id "307". requestOrder builds an
 * order request from PayParam and optional channel parameters, posts it on the shared thread pool,
 * and hands back the server's order id. Its callback runs exactly once, on the pool thread, with a
 * null order id unless the reply has status 1.
 */
package com.obtalor.PaymentSdkV2;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.model.PayParam;
import com.obtalor.sdk.applog.PayLogManager;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class OrderUtils {
    static private String orderPath = "orderinfo.txt";
    public static void addOrderInfo(Context context, String orderid, String chargeid) {
        // Other game ids return at once, so no file is touched.
        if (! "307".equals(PaymentJoy.getgameid())) return;
        //写入文件
        String dirPath = context.getFilesDir().getAbsolutePath();
        File fdir = new File(dirPath);
        if(!fdir.exists()){
            fdir.mkdirs();
        }
        try {
            // The whole file is read, changed and written back. A missing file starts an empty
            // object, and a repeated order id replaces its earlier charge id.
            JSONObject json = FileUtil.readJSONObject(new File(fdir, orderPath));
            if(json == null){
               json = new JSONObject();
            }
            // Example: order "A1" with charge 5 stores {"A1":"5"}.
            json.put(orderid, chargeid);
            GLog.i("addOrderInfo="+json.toString());
            FileUtil.writeJSONObject(new File(fdir.getAbsolutePath(), orderPath).getAbsolutePath(), json);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下单请求服务器
     */
    public static void requestOrder(final String url, final PayParam param, final JSONObject channelParams,  final GAction2<String,JSONObject> call1) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject paramJson = new JSONObject();
                JSONObject respJson = null;
                String ltOrderId = null;
                try {
                    // Numeric fields are sent as strings, for example chargeIndex 5 becomes "5".
                    paramJson.put("product_id", ""+param.chargeIndex);
                    paramJson.put("amount", ""+param.price);

                    paramJson.put("product_detail", param.chargeName);
                    String appid_s = ""+GameBaseConfig.getInstance().getAppId();
                    // The server pay flag depends on the app id from GameBaseConfig, not on
                    // PaymentJoy's game id.
                    if("307".equals(appid_s)){
                        paramJson.put("server_pay_flag", "1");
                    }

                    //活动补充信息
                    if (!TextUtils.isEmpty(param.activityId)) {
                        paramJson.put("activity_id", param.activityId);
                    }
                    if(channelParams!=null)
                    {
                        // Channel parameters are copied after the fixed keys, so a channel key
                        // such as "amount" overwrites the fixed value.
                        Iterator<String> it = channelParams.keys();
                        while(it.hasNext()){
                            String k   = it.next();
                            String v = channelParams.getString(k);
                            paramJson.put(k,v);
                        }
                    }

                    String url1 = url;
                    if(!url.contains("https"))
                    {
                        url1 =  url.replace("http","https");
                    }
                    GLog.i("url="+url1);
                    GLog.i("payJson=" + paramJson);
                    PayLogManager.startOrider();
                    String orderinfo = HttpClientSupport.post2(url1, paramJson);
                    GLog.i("orderinfo="+orderinfo);

                    respJson = new JSONObject(orderinfo);

                    // A missing status or data throws into the catch below. respJson is already
                    // set by then, so the caller still gets the parsed reply with a null order id.
                    if (respJson.getInt("status") == 1) {
                        ltOrderId = respJson.getJSONObject("data").getString("orderId");
                        PayLogManager.setOriderId(ltOrderId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                call1.onResult(ltOrderId,respJson);
            }
        });
    }
}
