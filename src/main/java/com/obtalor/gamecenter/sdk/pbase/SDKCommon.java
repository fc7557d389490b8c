/*
 * Gives the game shared helpers: a JSON of locale and app version for web pages, two dialogs that
 * open fixed web pages, and wrappers that run a PlaneBiz request on a new thread and send its
 * reply to a Unity callback. uploadRankDataT links to OldRankData and serializes its static fields
 * as the upload body.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.app.Activity;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class SDKCommon {

    /**
     * Builds language and country from the default Locale and versionCode from the activity, with
     * versionCode as a string, for example {"language":"en","country":"US","versionCode":"12"}.
     * Any exception yields "".
     */
    public static String getBasicWebParams() {

        Activity act = SdkAPI.getActivity();

        try {
            JSONObject json = new JSONObject();
            json.put("language", Locale.getDefault().getLanguage());
            json.put("country", Locale.getDefault().getCountry());
            json.put("versionCode", String.valueOf(Utils.getVersionCode(act)));

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void showKefu() {
        String url = "https://games.gameapi.example/bear/index.php?m=Top&a=kefu";
        HashMap<String, String> param = new HashMap<String, String>();
        // The parameter map is empty, so the page opens with no extra request parameters.
        SingleAPI.showWebViewByDialog(url, param);
    }
    
    /**
	 * 获取排行榜数据
	 * @param 	type
	 * @param 	callback
	 */
	public static void getScoreListT(final String type, final String callback){
		// Each wrapper below follows this pattern: the request blocks only its own thread, the
		// result string reaches Unity unmodified, and results from separate calls arrive in no
		// fixed order.
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().getScoreList(type);
				SingleAPI.sendMessageToUnity(callback, userName);
			}
		}.start();
	}
	/**
	 * 获取服务器配置信息
	 * @param 	callback
	 */
	public static void getGameModConfT(final String callback){
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().getGameModConf();
				SingleAPI.sendMessageToUnity(callback, userName);
			}
		}.start();
	}
	/**
	 * PK报名接口
	 * @param 	type
	 * @param 	callback
	 */
	public static void pkBaominT(final String type, final String callback){
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().pkBaomin(type);
				SingleAPI.sendMessageToUnity(callback, userName);
			}
		}.start();
	}
	/**
	 * 提交评分
	 * @param 	score
	 * @param 	callback
	 */
	public static void addPkScoreT(final String score, final String callback){
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().addPkScore(score);
				SingleAPI.sendMessageToUnity(callback, userName);
			}
		}.start();
	}
	public static void getCDKeyT(final String cdkey, final String callback){
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().getCDKey(cdkey);
				SingleAPI.sendMessageToUnity(callback, userName);
			}
		}.start();
	}
	public static void getMonthpaycodeT(final String callback){
		new Thread(){
			public void run(){
				String  Monthpaycode = PlaneBiz.getInstance().getMonthList();
				SingleAPI.sendMessageToUnity(callback, Monthpaycode);
			}
		}.start();
	}
	/**
	 * 获取游戏资源版本 
	 * @param 	resName
	 * @param 	resource_version
	 * @param 	callback
	 */
	public static void getGameResourceVersionT(final String resName, final String resource_version , final String callback){
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().getGameResourceVersion(resName,resource_version);
				// This is the only wrapper here that uses the dynamic-object send; the others use
				// sendMessageToUnity.
				SingleAPI.sendDyamicObjectMessageToUnity(callback, userName);
			}
		}.start();
	}
	public static void getAllMailListT(final String callback){
		new Thread(){
			public void run(){
				// getMailList returns a JSONObject; a null result is sent as "" so that the
				// callback always gets a string.
				JSONObject  userName = PlaneBiz.getInstance().getMailList();
				SingleAPI.sendMessageToUnity(callback, userName == null? "": userName.toString());
			}
		}.start();
	}
	
	/**
	 * 统计单日充值
	 * @param 	starttime
	 * @param 	endtime
	 * @param 	callback
	 */
	public static void getTotelPriceT(final String starttime, final String endtime, final String callback){
		new Thread(){
			public void run(){
				String  userName = PlaneBiz.getInstance().getTotelPrice(starttime, endtime);
				SingleAPI.sendMessageToUnity(callback, userName);
			}
		}.start();
	}

	/**
	 * 提交排行榜数据
	 * 
	 * @param 	callBack
	 */
	public static void uploadRankDataT(final String callBack){
		new Thread(){
			public void run(){
				// OldRankData is read when the thread runs, not when uploadRankDataT is called, so
				// fields set between the two are included. If toJson fails, its "" is still sent.
				String data = OldRankData.toJson();
				String usgIps = PlaneBiz.getInstance().addRankDataNew(data);
				SingleAPI.sendMessageToUnity(callBack, usgIps);
			}
		}.start();
	}
	
	public static void oldRank(String list, String Scroe) {
        Log.i("oldRank", Scroe);
        // The fixed rank URL passes through UrlUtils.formatUrl before display, unlike showKefu,
        // which uses its URL as written.
        String url = UrlUtils.getInstance().formatUrl("https://games.gameapi.example/bear/index.php?m=Top");

        HashMap<String, String> param = new HashMap<String, String>();
        SingleAPI.showWebViewByDialog(url, param);
    }
	
}
