/*
 * Fetches one combined parameter response from the server through AllParamNet and, when its
 * "status" is 1, passes the "data" object to one handler per section in a fixed order: ads, mail,
 * activities, log-init array, missing orders and then the questionnaire URL. The results go into
 * shared static state: Global, Constants, SharedPreferences and the other biz singletons. Most
 * handlers catch their own exceptions, so a malformed section does not stop the later ones. If the
 * request or parsing fails, getLogInit still runs on a stand-alone object so that
 * Constants.logInitJson gets a default.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.net.AllParamNet;
import com.obtalor.gamecenter.sdk.offline.utils.DES;
import com.obtalor.sdk.base.utils.FileUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.utils.Utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllParamBiz {
	private AllParamBiz(){}
	
	private static AllParamBiz instance = null;
	
	public static AllParamBiz getInstance(){
		if(instance == null){
			instance = new AllParamBiz();
		}
		
		return instance;
	}
	
	public void getAllParam(){
		// The flag makes a second call return at once while a fetch is running. The finally block
		// clears it on every exit, including the early return after a successful parse.
		if(isAllparamGetting)
			return;
		
		isAllparamGetting = true;
		try{
			AllParamNet allParamNet = new AllParamNet();
			String ret = allParamNet.getAllParam();
			Log.i("SdkAPI", "ret=" + ret);
			JSONObject retJson = new JSONObject(ret);
			if(retJson.has("status")){
				int status = retJson.getInt("status");
				if(status == 1){
					JSONObject dataJson = retJson.getJSONObject("data");
					
					getAdList(dataJson);
					
					getMailList(dataJson);
					
					getActivityList(dataJson);
					
					getLogInit(dataJson);
					
					getMissOrderParams(dataJson);
					
					getQuestionParams(dataJson);
					
					// Returning here skips the log-init fallback below. The finally block still
					// runs first.
					return;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			isAllparamGetting = false;
		}
		
		// Reached when "status" is missing, is not 1, or anything above throws. The empty
		// "getLogInit" value makes getLogInit return early, so only its finally block acts and
		// writes the status-0 default if nothing was stored before.
		JSONObject localJson = new JSONObject();
		try {
			localJson.put("getLogInit", "");
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			getLogInit(localJson);
		}
	}

	private void getQuestionParams(JSONObject dataJson) {
		// optString yields "" when the server sends no "questionnaire" key, so the stored URL is
		// cleared rather than kept.
		Global.setQuestionUrl(dataJson.optString("questionnaire", ""));
	}
	/**
	 * 获取服务端时间参数
	 */
	public void getServerTimeParam(){
		try{
			// Requests the server time only when Utils.isSanBox() is true. Every exception is
			// swallowed, so Global keeps whatever time it held before.
			if(!Utils.isSanBox()){
				return;
			}
		AllParamNet allParamNet = new AllParamNet();
		String ret = allParamNet.getAssignTiem();
		Log.i("SdkAPI", "getassignTime=" + ret);
		JSONObject retJson = new JSONObject(ret);
		if(retJson.has("status")){
			int status = retJson.getInt("status");
			if(status == 1){
				JSONObject dataJson = retJson.getJSONObject("data");
				String assignTime = dataJson.optString("assignTime");
				Global.setM_Servertime(assignTime);
				
				return;
			}
		}
		}catch(Exception e){
		}
	}
	/**
	 * 将漏单处理信息传回Unity
	 * @param dataJson
	 */
	private void getMissOrderParams(JSONObject dataJson){
		// 先判断是否有数据，有的话就直接用该数据
		if(dataJson.has("getOmissionOrders")){
			try{
				JSONObject otherParam = dataJson.getJSONObject("getOmissionOrders");
				if(otherParam.toString().equals("")){
					otherParam.toString();
				}
				
				try{
					// 判断是否是Unity环境
					Class.forName("com.unity3d.player.UnityPlayer");
					boolean iscansend = false;
					try{
						// Catching Throwable treats any failure of the check, including linkage
						// errors, as "do not send".
						iscansend = com.obtalor.gamecenter.sdk.offline.utils.Utils.getMissOrderInfo();
					}catch(Throwable e){
						iscansend = false;
					}
					Log.i("SDKAPI", "iscansend" + iscansend);
					if(iscansend)
						SingleAPI.sendMessageToUnity("MissionOrders", otherParam.toString());
					
				}catch(Exception e){
					
				}
				return;
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		// Runs only when "getOmissionOrders" is absent or is not an object, and only for channel
		// id "9999999".
		if ("9999999".equals(SdkAPI.getChannelId())){
			SharedPreferences sp = SdkAPI.getContext()
			.getSharedPreferences("MissionOrders", Context.MODE_PRIVATE);
			// After one successful send the flag stays at 1, so the file is never read again.
			if(sp.getInt("deal_success", 0) == 1)//如果信息已经处理完成就不再处理
				return;
			//如果sd卡中存在调试文件就从中读取数据
			String dir = Environment.getExternalStorageDirectory().getPath() + "/";
			try {
				DES crypt = new DES("u3d_games");
				// The file name is kept encrypted and is decrypted with the DES helper before
				// being joined to the external storage root.
				String debugPath = dir + crypt.decrypt("/OPvqnlrkMGq1my32RE0Vnmx23jnKbYW");
				File f = new File(debugPath);
				if ( f.exists() ) {
					JSONObject json = FileUtil.readJSONObject(f);
					// If the file exists but yields no JSON object, a fixed five-entry object is
					// sent instead.
					if(json == null){
						json = new JSONObject();
						json.put("1", 1);
						json.put("2", 2);
						json.put("3", 1);
						json.put("4", 3);
						json.put("5", 1);
						
					}
					Class.forName("com.unity3d.player.UnityPlayer");
					SingleAPI.sendMessageToUnity("MissionOrders", json.toString());
					Log.e("Unity", "测试漏单处理数据为:"+json.toString());
					// The flag is written only after a send. If an earlier step throws, it stays 0
					// and the next call tries again.
					sp.edit().putInt("deal_success", 1).commit();//标示成功获取到了信息
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 获取logInit参数
	 * @param dataJson
	 */
	private void getLogInit(JSONObject dataJson) {
		try {
			// Expects a string that holds a JSON array of ints. For example, "[1,3]" sets
			// arrLogInit to {1,3} and logInitJson to {"status":1,"data":[1,3]}. An empty array
			// still writes status 1 but leaves arrLogInit unchanged.
			if (dataJson.has("getLogInit")) {
				String logInit = dataJson.getString("getLogInit");
				if (logInit == null || "".equals(logInit)) {
					return;
				}
				
				JSONObject json = new JSONObject();
				json.put("status", 1);
				
				JSONArray array = new JSONArray(logInit);
				json.put("data", array);
				
				if (array.length() > 0) {
					Constants.arrLogInit = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						Constants.arrLogInit[i] = array.getInt(i);
					}
				}
				
				Constants.logInitJson = json.toString();
			}
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The default is written only while nothing is stored, so a value from an earlier
			// successful fetch survives a later failure.
			if ("".equals(Constants.logInitJson)) {
				JSONObject json = new JSONObject();
				JSONArray array = new JSONArray();
				try {
					json.put("status", 0);
					json.put("data", array);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Constants.logInitJson = json.toString();
			}
		}
	}
	
	private void getActivityList(JSONObject dataJson){
		try{
			if(dataJson.has("getActData")){
				JSONArray array = dataJson.getJSONArray("getActData");
				
				ActivityCenterBiz.getInstance().getActData(array);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void getAdList(JSONObject dataJson){
		try{
			if(dataJson.has("getAdList")){
				JSONArray adListJson = dataJson.getJSONArray("getAdList");
				// A non-empty list is loaded and then checked. An empty list clears the cached
				// "init_ad" entry instead.
				if (adListJson.length() > 0) {
					GameAdBiz.getInstance().loadNetData(adListJson);
					GameAdBiz.getInstance().checkData();
				} else {
					SharedPreferences spf = SdkAPI.getContext()
							.getSharedPreferences("init_ad_file",
									Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = spf.edit();
					editor.putString("init_ad", "");
					editor.apply();
				}
			}
		}catch(Exception e){
			// A malformed list leaves the same empty cache as an empty one.
			e.printStackTrace();
			SharedPreferences spf = SdkAPI.getContext()
					.getSharedPreferences("init_ad_file",
							Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = spf.edit();
			editor.putString("init_ad", "");
			editor.apply();
		}
	}
	
	private void getMailList(JSONObject dataJson){
		try{
			// When the key is absent, MailBiz is not called and its current mail list is left as
			// it is.
			if(dataJson.has("getMailList")){
				JSONArray array = dataJson.getJSONArray("getMailList");
				MailBiz.getInstance().getMailList(array);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 是否正在获取全部参数
	 */
	private static boolean isAllparamGetting = false;
}
