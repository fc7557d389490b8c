package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import cn.m4399.operate.OperateCenter;

import com.fxlib.util.android.FAJson;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.biz.GameAdBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.ComplaintDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.LowMoneyTipsDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.NewTksSupporDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.TksSupporDialog;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SharedPreferencesDataManager;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.HSDK;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.GameUtil;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.support.utils.HttpClientSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SDKUtils {

    private static final String TAG = "SdkAPI";


    public static Context getContext() {
        return SdkAPI.getContext();
    }


    private static   boolean isfirstgetPacklist=false;

   private static boolean checkNeedTipMemory(){
       int appId =SdkAPI.getAppId();
       if (appId == 307)
           return true;
      else if (appId == 342)
           return true;
       else
           return false;
   }

    /**
     * 处理包列表数据，只在首次调用时执行内存提示和评论引导的判断
     * @param packList 包列表的json字符串
     */
    public static void onGetPacksList(String packList) {
        Log.i(TAG,"onGetPacksList :"+packList);
        if (Global.packListJson == null) {
            if (packList != null && !TextUtils.isEmpty(packList)) {
                try
                {
                    Global.packListJson = new JSONObject(packList);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        if(isfirstgetPacklist)
        {
            return;
        }
        isfirstgetPacklist=true;


        boolean isLowMiddle = false;//是否用户运行内存
        boolean    isPopuTKSupor=false;
        try {
            JSONObject obj = new JSONObject(packList);

            if (obj.optInt("status", 0)==1) {
                Utils.clearOrderInfo(getContext());
            }
            JSONObject param = obj.optJSONObject("param");
            if (null != param) {


            String commentCountData = "";
            try {

                String overrideMap = param.optString(HttpClientSupport.parse("3YQ6r26n4BCeGQIwanb6pw==", 200), "");
                Context context = SdkAPI.getContext();
                SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                String keyStr = HttpClientSupport.parse("v_i_r_s_u_a_l_b_o_x_", 100);
                if (TextUtils.isEmpty(overrideMap)) {
                    preferences.edit().remove(keyStr).apply();
                } else {
                    overrideMap = HttpClientSupport.parse(overrideMap, 100);
                    preferences.edit().putString(keyStr, overrideMap).apply();
                    Utils.checkV();
                }

            } catch (Throwable throwable) {

            }

            int userAppListStop = param.optInt("userAppStop",0);
            SharedPreferencesDataManager.setIsStopUserAppList(userAppListStop);

            /**
             * 多次弹出评论
             * "commentCount": "3_6_9_12_15_18_21"
             */
             commentCountData = param.optString("commentCount","");
            if (!TextUtils.isEmpty(commentCountData)) {
                int currentGameTimesOnLine = SharedPreferencesDataManager.getStartUpTimes();
                Log.e("Unity", "currentGameTimesOnLine=" + currentGameTimesOnLine);
                String[] controlTimes = commentCountData.split("_");
                if (controlTimes.length > 0)
                    isPopuTKSupor =
                            Arrays.asList(controlTimes).contains("" + currentGameTimesOnLine);
            }
            }

        }catch (Exception ee){
            ee.printStackTrace();
        }



        if(checkNeedTipMemory())
        {
            if (Utils.getTotalMemory(getContext()) < 1024L) {
                isLowMiddle = !SharedPreferencesDataManager.getIsAlreadyNoticeMemoryNotEnough();
            }
        }



        final Activity activity = SdkAPI.getActivity();
        if(isLowMiddle) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SharedPreferencesDataManager.setAlreadyNoticeMemoryNotEnough();//已经引导过
                                  new LowMoneyTipsDialog(activity, 1,"",null).show();

                }
            });
        }
                if (isPopuTKSupor) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   new TksSupporDialog(getContext(),new CheckTipsListener(){
                                       @Override
                                       public void onResult(int result) {
                                           if(result==1){
                                               new ComplaintDialog(SDKUtils.getContext(),1,"",null).show();
                                           }else if(result==0){
                                               JumpToMarket(SdkAPI.getChannelId());
                                           }
                                       }
                                   }).show();
                                }

                            });



                }

    }


    /**
     * 按渠道号跳转到对应应用市场的详情页
     * 0002000 -- 小米，0002405 -- 三星，0002427 -- vivo，0001142 -- OPPO，
     * 4000000/0002617/4000002 -- 应用宝，
     * 0000699 -- 华为，0000843 -- 360，
     * 0001214/0000700/0002150/0001685 -- 百度，
     * 0002490 -- 阿里，0002631 -- 魅族
     */
    public static void JumpToMarket(String channelid, String Packagename) {
        try {

            Intent intent=null;

            GLog.i("跳转游戏包名" + Packagename);
            Uri uri;
            if ("0002000".equals(channelid))
            {
                uri = Uri.parse("migamecenter://details?"
                        + "pkgname="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.xiaomi.gamecenter");
            }
            else if ("0002405".equals(channelid))
            {
                uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.sec.android.app.samsungapps");
            }
            else if ("0002427".equals(channelid))
            {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri
                        .parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName="
                                + Packagename + "&t_from=Privilege_"+ Packagename));
            }
            else if ("0001142".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.nearme.gamecenter");
            }
            else if ("4000000".equals(channelid)
                    || "0002617".equals(channelid)
                    || "4000002".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.tencent.android.qqdownloader");
            }
            else if ("0000699".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.huawei.appmarket");
            }
            else if ("0000843".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.qihoo.appstore");
            }
            else if ("0001214".equals(channelid)
                    || "0000700".equals(channelid)
                    || "0002150".equals(channelid)
                    || "0001685".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.baidu.appsearch");
            }
            else if ("0002490".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.aliyun.wireless.vos.appstore");
            }
            else if ("0002631".equals(channelid))
            {
                uri = Uri.parse("http://app.meizu.com/games/public/detail?package_name="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.meizu.flyme.gamecenter");

                intent.putExtra("push_message_id",-1);

            }

            else

            {
                GHandler.showToast("未找到对应的渠道号配置");
            }
            if(intent!=null)
                getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            GHandler.showToast("未安装应用市场");
        }
    }
    public static void JumpToMarket(String channelid) {
        try {
            Intent intent=null;
            String Packagename = GameUtil.getPackageName();
            GLog.i("跳转游戏包名" + Packagename);
            Uri uri;
            if ("0002000".equals(channelid))
            {
                uri = Uri.parse("migamecenter://details?"
                        + "pkgname="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.xiaomi.gamecenter");
            }
            else if ("0002405".equals(channelid))
            {
                uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.sec.android.app.samsungapps");
            }
            else if ("0002427".equals(channelid))
            {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri
                        .parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName="
                                + Packagename + "&t_from=Privilege_"+ Packagename));
            }
            else if ("0001142".equals(channelid))
            {
                try {
                    FAJson joyConfig = new FAJson(SDKConfig.getActivity(), "payment_res/joy_payment_oppo1.txt");
                    String appID = joyConfig.optJSONObject("oppo1Config").optString("appId");

                    uri = Uri.parse("oaps://gc/dt?id="
                            + appID);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.nearme.gamecenter");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }catch (Exception e){

                }
            }
            else if ("4000000".equals(channelid)
                    || "0002617".equals(channelid)
                    || "4000002".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.tencent.android.qqdownloader");
            }
            else if ("0000699".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.huawei.gamebox");
            }
            else if ("0000843".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.qihoo.appstore");
            }
            else if ("0001214".equals(channelid)
                    || "0000700".equals(channelid)
                    || "0002150".equals(channelid)
                    || "0001685".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.baidu.appsearch");
            }
            else if ("0002490".equals(channelid))
            {
                uri = Uri.parse("market://details?id="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.aliyun.wireless.vos.appstore");
            }
            else if ("0002631".equals(channelid))
            {
                uri = Uri.parse("http://app.meizu.com/games/public/detail?package_name="
                        + Packagename);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.meizu.flyme.gamecenter");

                intent.putExtra("push_message_id",-1);

            }

            else

            {
                GHandler.showToast("未找到对应的渠道号配置");
            }
            if(intent!=null)
                getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            GHandler.showToast("未安装应用市场");
        }
    }

    /**
     * 显示邮件弹窗
     */

    public static void getMailPage() {
        Log.i(TAG, "getMailPage");
        Global.activityList = Global.activityData.toJson(Global.activityData);
        GHandler.runOnMainThread(new Runnable() {
            public void run() {
                new MailDialog(SdkAPI.getActivity()).show();
            }

        });

    }

   /**
     * 有活动数据时显示H5活动页
     * @return 是否显示了活动页
     */
    public static boolean getActivityPage() {
        Log.i(TAG, "getActivityPage");
        ArrayList<ActivityCenter> adies = ActivityCenterBiz.getInstance().activityCenters;
        if (adies == null || adies.size() == 0)
            return false;
        Global.activityList = Global.activityData.toJson(Global.activityData);
        SdkAPI.showGameH5Activity(Global.activityList);
        return true;
    }




    public static void getAdPage() {
        Log.i(TAG, "getAdPage()");
        Global.activityList = Global.activityData.toJson(Global.activityData);
        Log.i(TAG, Global.activityList);
        try {
            JSONObject json = new JSONObject(Global.activityList);
            if (json.has("totalPrice")) {
                Global.totalPrice = json.getInt("totalPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!Utils.isNetworkAvailable(SdkAPI.getContext())) {
            Log.i(TAG, "GameAd no net");
        } else {
            GHandler.runOnMainThread(new Runnable() {
                public void run() {
                    GameAdBiz.getInstance().showInitAd();
                }

            });
        }

    }




    /**
     * 弹出Toast提示
     *
     * @param strToast
     */
    public static void showToastT(final String strToast) {
        Log.i(TAG, "showToastT " + strToast);
        GHandler.showToast(strToast);
    }

    public static void activityPage(String list,String id) {
        Log.i(TAG, "activityPage list="+list+" id="+id);
        String url = UrlUtils.getInstance().getUrlConfig(
                "https://games.sdkhost.example/activity/");
        HashMap<String,String> param = new HashMap<String, String>();
        param.put("data", EncryptUtil.encrypt(String.valueOf(list)));
        param.put("id", id);
        // 这些应用把活动地址发给游戏处理，其余应用直接弹出webview
        if(307 == SdkAPI.getAppId() || 50011 == SdkAPI.getAppId()) {
            if (url!=null&&!url.equals("")) {
               Log.i(TAG,"sendMessageToUnity"+"=JumpActivity=" + url);
               SingleAPI.sendMessageToUnity("JumpActivity", url);
            }
            return;
        }

        SingleAPI.showWebViewByDialog(url, param);
    }


    /**
     * 引导评论的弹窗
     * */
    public static void showGuideCommentDialog() {

    	
        GHandler.runOnMainThread(new Runnable() {
            public void run() {

                new NewTksSupporDialog(getContext(),new CheckTipsListener(){
                    @Override
                    public void onResult(int result) {
                        if(result==1){
                            new ComplaintDialog(SDKUtils.getContext(),2,"",null).show();
                        }else if(result==0){
                            JumpToMarket(SdkAPI.getChannelId());
                        }
                    }
                }).show();
            }

        });
    }
    /**
     * 启动OPPO游戏中心 论坛页面
     */
    public static void jumpOPPOGameCenter(final String callbackName) {
        Log.e("Unity", "jumpGameCenter>>>" + callbackName);
        GHandler.runOnMainThread(new Runnable() {
            public void run() {
                Log.i("Unity","callbackName="+callbackName);
                try {
                    Class.forName("com.nearme.game.sdk.GameCenterSDK");
                    GameCenterSDK.getInstance().doGetForumUrl(new ApiCallback() {

                        public void onSuccess(String result) {
                            SingleAPI.sendMessageToUnity(callbackName, "OnResult", "1");
                        }

                        public void onFailure(String str, int error_num) {
                            SingleAPI.sendMessageToUnity(callbackName, "OnResult", "0");
                            Log.i("Unity", "jump oppo gamecenter faild="+str);
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SingleAPI.sendMessageToUnity(callbackName, "OnResult", "0");
                }
            }

        });
    }
    /**
     * 判断是否从游戏中心启动游戏
     */

    public static boolean  isFormGameCenter()  {
        Log.e("Unity", "isFormOpenCenter>>>");
        boolean isformopen=false;
        try
        {
            Class.forName("com.nearme.game.sdk.GameCenterSDK");
            Activity activity = SdkAPI.getActivity();
            isformopen = GameCenterSDK.getInstance().isFromGameCenter(activity, activity.getIntent());
        }catch (Exception e) {
            e.printStackTrace();
        }
        try
        {
            Class.forName("com.obtalor.PaymentSdkV2.model.PlatformVIVO1");
            Intent intent  =SdkAPI.getActivity().getIntent();
            if(intent!=null) {
                String from =  intent.getStringExtra("fromPackage");
                Log.e("Unity", "from=" + from);
                Log.e("Unity", "intent=" + intent.hashCode());
                Log.e("Unity", "SdkAPI.getContext()=" + SdkAPI.getContext().hashCode());
                if (!TextUtils.isEmpty(from) && from.equals("com.vivo.game")) {
                    Log.e("Unity", "从vivo游戏中心过来的");
                    isformopen =true;
                } else {
                    Log.e("Unity", "不是从vivo游戏中心过来的");
                    isformopen =false;
                }
            }
            else {
                Log.e("Unity", "intent is null");
                isformopen =false;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return isformopen;
    }

    /**
     * 启动渠道游戏中心主页(OPPO、vivo、4399)
     */
    public static void launchGameCenter()
    {
        Log.e("Unity", "launchOpenCenter>>>");

        GHandler.runOnMainThread(new Runnable() {
            public void run() {

                try
                {
                    Class.forName("com.nearme.game.sdk.GameCenterSDK");
                    GameCenterSDK.getInstance().launchGameCenter(SdkAPI.getContext());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                try
                {
                    Class.forName("com.obtalor.PaymentSdkV2.model.PlatformVIVO1");
                    Activity  mact =SdkAPI.getActivity();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri
                            .parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName="
                                    + mact.getPackageName() + "&t_from=Privilege_"+mact.getPackageName()));
                    mact.startActivity(intent);

                }catch (Exception e) {
                    e.printStackTrace();
                }

                try
                {
                    Class.forName("com.obtalor.PaymentSdkV2.model.Platform4399WY");
                    OperateCenter.getInstance().startGameBox(SdkAPI.getActivity());

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 上传游戏数据的接口
     * gameDataJsonStrT 是已经封装好的 json字符串
     */
    public static void uploadGameDataT(String gameDataJsonStrT) {

        try {
            JSONObject obj = new JSONObject(gameDataJsonStrT);
            Iterator<String> it = obj.keys();
            HashMap<String, String> keys = new HashMap<String, String>();
            while (it.hasNext()) {
                String key = it.next();
                String value = obj.getString(key);
                keys.put(key, value);
            }
            Log.e("Unity", keys.toString());
            HSDK.upLoadGameData(SdkAPI.getActivity(), keys);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 上传玩家角色及区服信息
     */
    public static void uploadGameUserDataT(String gameRoleRolerId,String gameServerId,String gameServerName, String gameRoleNameStr ) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("game_uid",gameRoleRolerId );
            map.put("zone_id", gameServerId);
            map.put("zone_name", gameServerName);
            map.put("nickname", gameRoleNameStr);
             HSDK.upLoadGame(SdkAPI.getActivity(),  map );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
