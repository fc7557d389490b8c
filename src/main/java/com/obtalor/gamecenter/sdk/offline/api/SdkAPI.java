/*
 * Static entry points that the game's Unity layer calls into: most methods pass their arguments
 * straight to a manager, helper or business class, which does the work and replies. Replies go
 * back as Unity messages, addressed either by one callback string or by an object name plus a
 * method name. Where the helper returns a String synchronously, the call is wrapped in a new
 * thread and the result is then forwarded with SingleAPI.sendMessageToUnity. A few methods read
 * device facts directly, such as screen metrics, the Android ID, installed packages and the
 * manufacturer. Several setters only write player or ranking values into shared static objects.
 * The Context comes from the current SDK activity, or from the application when no activity is
 * set.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.biz.MailBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.p50011.AccUser;
import com.obtalor.gamecenter.sdk.p50011.acc.AccMgr;
import com.obtalor.gamecenter.sdk.pbase.ArenaManager;
import com.obtalor.gamecenter.sdk.pbase.CloudArchiveManager;
import com.obtalor.gamecenter.sdk.pbase.GameServiceManager;
import com.obtalor.gamecenter.sdk.pbase.InviteManager;
import com.obtalor.gamecenter.sdk.pbase.OldGameRanks;
import com.obtalor.gamecenter.sdk.pbase.OldRankData;
import com.obtalor.gamecenter.sdk.pbase.PVPManager;
import com.obtalor.gamecenter.sdk.pbase.SDKCommon;
import com.obtalor.gamecenter.sdk.pbase.SDKHelper;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.utils.GameUtil;
import com.obtalor.sdk.base.utils.ScreenUtil;
import com.obtalor.sdk.base.utils.TelephonyUtil;
import com.obtalor.sdk.foldphone.FoldPhoneAdapter;
import com.obtalor.sdk.foldphone.OPPOAdapter;
import com.obtalor.sdk.foldphone.VIVOAdapter;
import com.obtalor.sdk.foldphone.XIAOMIAdapter;
import com.obtalor.sdk.user.UserAPI;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SdkAPI {
	
	/**
	 * Time in milliseconds of the last doInit call that was accepted. The starting value of -1
	 * makes the first call pass the one-second check, because the current time minus -1 is far
	 * above 1000.
	 */
	private static long lastInitTime = -1;
	/**
	 * Unity receiver for account-switch notifications, kept as public static state. It stays empty
	 * until RegisterSwitchAccountEvent sets it along with the method name below.
	 */
	public static String SwitchAccountObjName = "";
	public static String SwitchAccountCallbackName = "";
	
	/**
	 * 初始化接口（新接口）
	 * @param actObj
	 * @param appid
	 */
	public static void initAPIT(Activity actObj, int appid, final String callback) {
		SDKInterface.initAPIT(callback);
	}

	/**
	 * 获取用户信息
	 * @param context
	 * @return
	 */
	public static String GetUserData(Context context) {
		return SDKHelper.GetUserData(context);
	}

	/**
	 * 获取appid
	 * @return
	 */
	public static int getAppId() {
		return GameBaseConfig.getInstance().getAppId();
	}

	// ---------------------------------排行与报名------------------------------------
	public static void pkBaominT(String areaid, final String callback) {
		SDKCommon.pkBaominT(areaid, callback);
	}

	public static void addPkScoreT(String info, final String callback) {
		SDKCommon.addPkScoreT(info, callback);
	}

	// ---------------------------------electronic seckill--------------------------------
	public static void getCDKeyT(String type, final String callback) {
		SDKCommon.getCDKeyT(type, callback);
	}

	// --------------------------------packslist stort--------------------------------------
	
	public static void getPacksListT(final String callback) {
		// Answers on the caller's thread with everything ParamManager holds, with no network step
		// and no extra thread.
		UnityHelper.sendMessageToUnity(callback, ParamManager.getAll());
	}

	public static void getMonthpaycodeT(final String callback) {
		SDKCommon.getMonthpaycodeT(callback);
	}

	/**
	 * Also used by showGameH5Activity to encrypt the data it sends to the page.
	 */
	public static String getEncryptionData(String data) {
		return EncryptUtil.encrypt(data);
	}

	// --------------------------loadingCallback--------------------
	public static void getRateT(final String value, final String callback) {
		OldGameRanks.getRateT(value, callback);
	}

	public static void addRankDataT(final String info, final String callback) {
		OldGameRanks.addRankDataT(info, callback);
	}

	public static void getAddRankT(final String value, final String callback) {
		OldGameRanks.getAddRankT(value, callback);
	}

	public static void getZhengBaiSaiT(final String value, final String callback) {
		OldGameRanks.getZhengBaiSaiT(value, callback);
	}

	// ---------------------loginScore---------------------------
	public static void addScoreT(final String info, final String socre, final String callback) {
		OldGameRanks.addScoreT(info, socre, callback);
	}

	/**
	 * 更新用户信息接口
	 * 
	 * @param nickname
	 * @param mobileNumber
	 * @param callback
	 */
	public static void updateUserT(String nickname, String mobileNumber,
			final String callback) {
		SDKHelper.updateUserT(nickname, mobileNumber, callback);
	}

	/**
	 * 违法词判断接口
	 * 
	 * @param content
	 * @param callback
	 */
	public static void checkInvalidContentT(final String content,
			final String callback) {
		Log.i("Payment", "checkInvalidContentT=" + content
				+ "___________callback=" + callback);

		// SDKHelper.checkInvalidContentT returns its verdict synchronously, so it runs on a new
		// thread to keep the caller free; the result then goes to the single-string Unity
		// callback.
		new Thread() {
			@Override
			public void run() {
				String msgReturn = SDKHelper.checkInvalidContentT(content);
				SingleAPI.sendMessageToUnity(callback, msgReturn);
			}
		}.start();
	}

	/**
	 * 游戏参数字符串（新接口）
	 * 
	 * @param gamedata
	 */
	public static void getGameParam(String gamedata) {
		// Same as getGameParamWithCallback, but passes empty receiver names, so no object or
		// method is named for a reply.
		PVPManager.getGameParam(gamedata, "", "");
	}

	public static void getGameParamWithCallback(String gamedata, String mObname, String mCBName) {
		PVPManager.getGameParam(gamedata, mObname, mCBName);
	}

	// ----------------------gameArchive----------------------------------
	/**
	 * 游戏存档保存接口（新接口）
	 * 
	 * @param gameData
	 */
	public static void gameArchiveT(String gameData, String callback) {
		PVPManager.gameArchiveT(gameData, callback);
	}

	/**
	 * 游戏存档获取接口（新接口）
	 * @param name
	 */
	public static void getgameArchiveT(String name, String callback) {
		PVPManager.getgameArchiveT(name, callback);
	}

	public static void resetgameArchiveT(final String callback) {
		PVPManager.resetgameArchiveT(callback);
	}

	
	
	// ------------------------PVPManager-------------------------------------
	public static void getPvpUserListT(final String callback) {
		PVPManager.getPvpUserListT(callback);
	}

	public static void getPvpUserDataT(final String uid, final String callback) {
		PVPManager.getPvpUserDataT(uid, callback);
	}

	public static void addPvpScoreT(final String uid, final String score, final String type, final String mod, final String callback) {
		PVPManager.addPvpScoreT(uid, score, type, mod, callback);
	}

	public static void getPvpRankT(final String type, final String callback) {
		PVPManager.getPvpRankT(type, callback);
	}

	public static void get3V3RandomByRangeT(final String callback) {
		PVPManager.get3V3RandomByRangeT(callback);
	}

	public static void save3V3ScoreT(final String config, final String isRankMode, final String callback) {
		PVPManager.save3V3ScoreT(config, isRankMode, callback);
	}

	public static void get3V3Top10T(final String callback) {
		PVPManager.get3V3Top10T(callback);
	}

	public static void get3V3RankT(int limit, final String callback) {
		PVPManager.get3V3RankT(limit, callback);
	}
	
	public static void getPVPWarRewardListT(String type, String callback) {
		PVPManager.getPVPWarRewardListT(type, callback);
	}
	
	public static void setAllRanksT(String mode, String data, String callback) {
		PVPManager.setAllRanksT(mode, data, callback);
	}
	
	public static void getAllRanksT(String mode, String callback) {
		PVPManager.getAllRanksT(mode, callback);
	}

	// ---------------------checkHeart-------------------------------------------
	public static void checkHeartT(String callback) {
		GameServiceManager.checkHeartT(callback);
	}

	// ---------------------asyncUploadArchiveFile-------------------------------------------
	public static void uploadGameArchiveFileT(String gameName, int vipLevel, String callback) {
		CloudArchiveManager.uploadGameArchiveFileT(gameName, vipLevel, callback);
	}

	public static void downloadGameArchiveFileT(String gameName, String callback) {
		CloudArchiveManager.downloadGameArchiveFileT(gameName, callback);
	}

	public static void notifyGameArchiveFileT(String key, String callback) {
		CloudArchiveManager.notifyGameArchiveFileT(key, callback);
	}

	public static void getArchiveStatusT(int type, String callback) {
		CloudArchiveManager.getArchiveStatusT(type, callback);
	}

	public static String getGameArchivePath() {
		return SDKHelper.getGameArchivePath();
	}
	
	//----------------message list---------------
	public static void getAllMailListT(String callback) {
		GameServiceManager.getUserMailList(callback);
	}
	
	public static void delMailT(String content, String callback) {
		GameServiceManager.delMailT(content, callback);
	}
	
	//---------------------------------invite-------------------------------
	public static void getShareInfo(final String callback) {
		InviteManager.getShareInfo(callback);
	}

	public static void submitShareInfo(String content, final String callback) {
		InviteManager.submitShareInfo(content, callback);
	}
	
	//--------------Arena--------------
	public static void getArenaList(final String callback) {
		ArenaManager.getArenaList(callback);
	}

	public static void getArenaRival(final String callback) {
		ArenaManager.getArenaRival(callback);
	}

	public static void submitArenaResult(String rival_uid, String is_win, String my_score, String rival_score, final String callback) {
		ArenaManager.submitArenaResult(rival_uid, is_win, my_score, rival_score, callback);
	}
	
	
	// ---------------------------------module------------------------------
	public static void getScoreListT(String mod, final String callback) {
		SDKCommon.getScoreListT(mod, callback);
	}

	public static void getGameModConfT(String mod) {
		SDKCommon.getGameModConfT(mod);
	}

	public static void doRestart(int delay) {
		SDKHelper.doRestart(delay);
	}
	
	public static void getAdPage() {
		SDKUtils.getAdPage();
	}
	
	public static boolean getActivityPage() {
		return SDKUtils.getActivityPage();
	}

	public static void showWebPage(String url) {
		SDKHelper.showWebPage(url);
	}
	
	public static void showKefu() {
		SDKCommon.showKefu();
	}
	
	public static int getNeverReadMailNum() {
		// Reads the unread count held by the MailBiz singleton; nothing is fetched here.
		return MailBiz.getInstance().getNeverReadMailNum();
	}
	
	public static void getMailPage() {
		SDKUtils.getMailPage();
	}
	
//	required ---------------------------setValue -------------------------------------
	
	public static String getNickNameT() {
		return UserAPI.getNickname();
	}
	
	public static String getUid() {
		return UserAPI.getUid();
	}
	
	public static void setPlayerScore(int num) {
		// These player setters each overwrite one field of the shared Global.activityData object.
		// A later call replaces the earlier value and nothing accumulates.
		Global.activityData.setScore(num);
	}
	
	public static void setPlayerData(String str) {
		Global.activityData.setData(str);
	}
	
	public static void setPlayerDayCharge(int num) {
		Global.activityData.setDayCharge(num);
	}
	
	public static void setPlayerTotalPrice(int num) {
		Global.activityData.setTotalPrice(num);
	}
	
	public static void setPlayerLevel(int num) {
		Global.activityData.setLevel(num);
	}
	
	public static void setPlayerDropCount(String num) {
		Global.activityData.setDropCount(num);
	}
	
	public static String getChannelId() {
		return Utils.getChannelId(getContext());
	}

	public static Context getContext() {
		// Prefers the current activity, so activity-bound services work, and falls back to the
		// application object when SDKConfig has no activity.
		Context ctx = getActivity();
		if (ctx == null) {
			ctx = SDKConfig.getApp();
		}
		return ctx;
	}


	public static Activity getActivity() {
		return SDKConfig.getActivity();
	}
	
	public static void showToastT(String context){
		SDKUtils.showToastT(context);	
	}
	
	public static void jumpUserprivacyPage(){
		String url=GameBaseConfig.getInstance().getUseprivacyUrl();
		Log.i("SDKApi", "url=" + url);
		
		// A null or empty configured URL ends the call quietly: no dialog is shown and no callback
		// is sent.
		if(TextUtils.isEmpty(url)){
			return;
		}		
		SingleAPI.showWebViewByDialog(url);
	}

	public static void jumpUserServerPage(){
		String url=GameBaseConfig.getInstance().getUseserverpageUrl();
		Log.i("SDKApi", "url=" + url);
		
		if(TextUtils.isEmpty(url)){
			return;
		}		
		SingleAPI.showWebViewByDialog(url);
	}

	
	public static void openQuestionPage(String url, String ObjectName,String MethodName){		
		Log.i("SDKApi", "openQuestionPage url="+url);

		// An empty parameter map is passed, so the page opens with only the receiver names for its
		// close callback.
		HashMap<String, String> mhs = new HashMap<String, String>();
		SingleAPI.showWebViewCallBackDialog(url, mhs,ObjectName, MethodName, null);
	}


	public static String getQuestionPage() {
		return Global.getQuestionUrl();
	}
	
	
	/**
	 * Returns the same stored server time as getServerTime; the two methods are interchangeable.
	 */
	public static String getAssignTime(){
		return Global.getM_Servertime();
	}
	
	public static String getServerTime(){
		return Global.getM_Servertime();
	}

	public static void submitQuestionSuc(){
		SingleAPI.submitQuestionSuc();
	}
	
	public static void AccountLogout(String ObjectName,String MethodName){
		String url ="https://games.sample-api.example/activity/index.php?m=Home&c=Web&a=accountCancellation";
		HashMap<String, String> mhs = new HashMap<String, String>();
		// Online games identify the account as type 1 together with the AID saved in preferences
		// (empty string if none). Offline games send type 0 and no account id.
		if(GameBaseConfig.getInstance().isOnlineGame())
		{
			mhs.put("account_type", "1");
			mhs.put("account_id", SharePreSaver.get(SDKConfig.getActivity().getApplicationContext(), "AID", ""));
		}
		else {
			mhs.put("account_type", "0");
		}
		Log.i("SDKApi", "url=" + url);
		SingleAPI.showWebViewByDialog(url, mhs,ObjectName, MethodName, null);		
	}

	public static void refreshImage(Context context,String filePath){
		Log.i("SDKApi", "filePath="+filePath);
		Utils.refreshImage(context,filePath);
	}

	public static void getTotelPriceT(String starttime,String endtime,final String callback){
		SDKCommon.getTotelPriceT(starttime, endtime, callback);
	}
	
	public static boolean isInstall(String packagename){
		return SysCaller.isInstall(getContext(),packagename);
	}
	
	public static void goToMarket(String packagename){
		SDKHelper.goToMarket(packagename);
	}
	
	public static void setClipboardStr(String content) {

		SDKHelper.setClipboardStr(content);
	}
	
	public static void getClipboardStr(final String callback){		
		// The clipboard read is posted to the activity's UI thread, and the callback fires from
		// there once the runnable runs. Without an activity the callback gets an empty string at
		// once, so the caller still receives a reply.
		final Activity act = getActivity();
		if (act != null) {
			act.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					String message = SDKHelper.getClipboardStr();
					 SingleAPI.sendMessageToUnity(callback, message); 
				}
			});
		}
		else {
			SingleAPI.sendMessageToUnity(callback, "");
		}
	}
	
	public static String getClipboardStr() {
		return SDKHelper.getClipboardStr();
	}
	
	public static void getActivityPageData(final String callback) {
		// Only registers the callback with ActivityCenterBiz; the reply comes whenever that class
		// delivers activity data, not during this call.
		ActivityCenterBiz.SetOnGotActivityDataCallback(callback);
	}
	
	public static String getBasicWebParams() {
		return SDKCommon.getBasicWebParams();
	}
	
	public static String getAccount() {
		// Returns an empty string when nobody is logged in; otherwise returns the user serialized
		// as JSON text.
		AccUser user =  AccMgr.getInstance().getLoginedUser();
		if(user == null){
			return "";
		}
		return user.toJson().toString(); 
	}
	
	public static void uploadRankDataT(String appid)
	{
		SDKCommon.uploadRankDataT(appid);
	}
	
	public static void setGameScore(int v){
		// These setters each overwrite one static field of OldRankData; values last until they are
		// set again.
		OldRankData.score = v;
	}
	
	public static void setGameData(String v){
		OldRankData.data =  v;
	}
	
	public static void setGameTime(int v){
		OldRankData.time = v;
	}
	
	public static void setGameDistance(int v){
		OldRankData.distance = v;
	}
	
	public static void setGameDeadRoadName(int v){
		OldRankData.deadRoadName = v;
	}
	
	public static void setGameOtherScore(int v){
		OldRankData.otherScore = v;
	}
	
	public static void setGameBaseScore(int v){
		OldRankData.baseScore = v;
	}
	
	public static void oldRank(String mArchieveGroup,String mRankGroup){
		SDKCommon.oldRank(mArchieveGroup, mRankGroup);
	}
	
	public static void showDialog(String title){
		SDKHelper.showDialog(title);
	}
	
	public static void showGuideCommentDialog(){        
	    SDKUtils.showGuideCommentDialog();
	}	
    //-----apply阶段------
    public static void jumpOPPOGameCenter(String strCallBack){
        SDKUtils.jumpOPPOGameCenter(strCallBack);
    }    
    
    public static boolean isFormGameCenter(){        
        return SDKUtils.isFormGameCenter();
    }    
    
    public static void launchGameCenter(){
        SDKUtils.launchGameCenter();
    }
    
    /**
     * 跳去商店评论
     */
    public static void jumpPraise(){
    	Log.i("SDKApi", "jumpPraise");
    	// A store-rating event is reported to the app log first, then the channel id chooses which
    	// market the jump targets.
    	AppLog.reportSDKLog("_appstore", "1");
    	String channelid = getChannelId();
    	SDKUtils.JumpToMarket(channelid);
    }

    /**
     * 提交意见
     * @param comments 意见
     */
    public static void submitComments(final String comments){
    	Log.i("SDKApi", "submitComments =" + comments);
    	// PlaneBiz.uploadComplaintinfo runs on its own thread, and no result is returned to the
    	// caller or to Unity.
    	new Thread() {
    		@Override
    		public void run() {
    			PlaneBiz.getInstance().uploadComplaintinfo(comments);
    		}
    	}.start();
    }
    
    public static void uploadGameUserDataT(String uid,String uname,String uhead,String ulevel){
    	Log.i("SDKApi", "uploadGameUserDataT =" + uid + "," + uname + "," + uhead + "," +ulevel);
    	SDKUtils.uploadGameUserDataT(uid, uname, uhead, ulevel);
    }
    
    public static void uploadGameDataT(String data){
    	Log.i("SDKApi", "uploadGameDataT =" + data);
    	SDKUtils.uploadGameDataT(data);
    }
    
    /**
     * 获取游戏动态数据
     * @param gid
     * @param sid
     * @param ObjectName 回调接收方名
     * @param CallbackName 回调接收方法名
     */
    public static void fetchGameDyamicData(final String gid, final String sid, final String ObjectName,final String CallbackName){
    	Log.i("SDKApi", "fetchGameDyamicData =" + ObjectName + "," +CallbackName);
    	// The dynamic-data fetch returns a String synchronously, so it runs on a new thread and
    	// the result goes to the named Unity object and method. The same pattern is used by
    	// getNotice, the push methods, getHotResConfig and checkAliMonth.
    	new Thread() {
    		@Override
    		public void run() {
    			String ret = PlaneBiz.getInstance().fetchGameDyamicData(gid, sid);
    			SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
    		}
    	}.start();
    }            

    /**
     * 获取游戏站内通知合集
     * @param type
     * @param ObjectName 回调接收方名
     * @param CallbackName 回调接收方法名
     */
	public static void getNotice(final String type, final String ObjectName,
			final String CallbackName) {
		Log.i("SDKApi", "getNotice =" + type + "," + ObjectName + ","
				+ CallbackName);
		new Thread() {
			@Override
			public void run() {
				String ret = PlaneBiz.getInstance().getNotice(type);
				SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
			}
		}.start();
	}
	
    /**
     * 延时发送推送
     * @param delayTime 延时
     * @param sendtitle 标题
     * @param sendcontent 内容
     * @param ObjectName 回调接收方名
     * @param CallbackName 回调接收方法名
     */
	public static void sendPushDelay(final int delayTime, final String sendtitle,final String sendcontent, final String ObjectName,final String CallbackName) {
		Log.i("SDKApi", "sendPush =" + delayTime +","+ sendtitle + "," + sendcontent
				+ "," + ObjectName + "," + CallbackName);
		
		//判断访问参数有效性
		if ("0".equals(SharePreSaver.get(SDKConfig.getActivity(),"registerId","0"))) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String ret = PlaneBiz.getInstance().sendPushDelay(delayTime, sendtitle, sendcontent);
				SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
			}
		}.start();
	}

	/**
     * 定时发送推送
     * @param sendtime 发送时间
     * @param sendtitle 标题
     * @param sendcontent 内容
     * @param ObjectName 回调接收方名
     * @param CallbackName 回调接收方法名
     */
	public static void sendPush(final String sendtime, final String sendtitle,final String sendcontent, final String ObjectName,final String CallbackName) {
		Log.i("SDKApi", "sendPush =" + sendtime +","+ sendtitle + "," + sendcontent
				+ "," + ObjectName + "," + CallbackName);
		//判断访问参数有效性
		if ("0".equals(SharePreSaver.get(SDKConfig.getActivity(),"registerId","0"))) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String ret = PlaneBiz.getInstance().sendPush(sendtime, sendtitle, sendcontent);
				SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
			}
		}.start();
	}
	/**
     * 删除推送
     * @param pushid 推送返回的id
     * @param ObjectName 回调接收方名
     * @param CallbackName 回调接收方法名
     */
	public static void delPush(final String pushid, final String ObjectName,final String CallbackName) {
		Log.i("SDKApi", "delPush =" + pushid + "," + ObjectName + "," + CallbackName);
		//判断访问参数有效性
		if ("0".equals(SharePreSaver.get(SDKConfig.getActivity(),"registerId","0"))) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				String ret = PlaneBiz.getInstance().delPush(pushid);
				SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
			}
		}.start();
	}

    /**
     * 设置游戏基本信息
     * @param info
     */
    public static void setBasicParams(String info) {
		Log.i("SDKApi", "setBasicParams =" + info);
		// A null or empty string is ignored, so the previously saved baseParam value stays in
		// preferences.
		if (!TextUtils.isEmpty(info)) {
			SharePreSaver.set(SDKConfig.getActivity(), "baseParam", info);
		}
	}
    
    /**
     * 获取游戏基本信息
     * 
     * @return
     */
    public static String getGameInfo() {
    	JSONObject baseinfo = new JSONObject();    
    	// Keys are added in order, and any exception is swallowed, so a failure part-way returns a
    	// partial object. For example, if the version lookup throws, the JSON holds only appId and
    	// channel_id.
    	try{
    		baseinfo.put("appId", GameBaseConfig.getInstance().getAppId());
    		baseinfo.put("channel_id", GameBaseConfig.getInstance()
    				.getChannelId());
    		baseinfo.put("version", GameUtil.getVersionCode());
    		baseinfo.put("device", TelephonyUtil.getAndroidId());
    	}
    	catch(Exception e){
    		
    	}
    	return baseinfo.toString();
    }
    
	/**
	 * 初始化游戏基本配置
	 * @param loginType
	 * @param callbackObjectName
	 */
	public static void doInit(int loginType, final String callbackObjectName)
    {
    	long curTime = System.currentTimeMillis();
    	// Calls within 1000 ms of the last accepted call show a toast and return without updating
    	// the timestamp. For example, calls at t=0 and t=800 ms are rejected and accepted in turn;
    	// the next call is accepted only from t=1001 ms onward.
    	if(curTime-lastInitTime<=1*1000){
			Utils.tryShowToast("初始化接口连续调用");
    		return;
    	}  
    	else{
    		lastInitTime = curTime;
    	} 
    }

	public static float getPhoneDensity() {
		// Density comes from getMetrics on the default display; it is the same scale factor as in
		// getPhoneScreenInfo, whichever metrics call is used.
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
	}
	
	/**
	 * 获取手机的分辨率信息
	 * @return
	 */
	public static String getPhoneScreenInfo() {
		JSONObject json = new JSONObject();
		Context context = getContext();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        
		// From API 17, getRealMetrics gives the full display size, including areas taken by system
		// decorations. On older versions the same method is looked up by reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealMetrics(dm);
		} else {
			try {
				Class<?> c = Class.forName("android.view.Display");
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(display, dm);
			} catch (Exception e) {
				e.printStackTrace();
				// If reflection fails, the app's resource metrics are used instead. These describe
				// the display as the app's resources see it, not the raw physical size.
				dm = context.getResources().getDisplayMetrics();
			}
		}
        
		try {
			json.put("width", dm.widthPixels);
			json.put("height", dm.heightPixels);
			json.put("densityDpi", dm.densityDpi);
			json.put("density", dm.density);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 判断是否安装微信分享
	 * @return
	 */
	public static boolean isinstallWX() {
		// The package checks here catch any exception and report false, so a failed lookup is
		// treated the same as a missing package.
		try {
			return SysCaller.isInstall(getContext(), "com.tencent.mm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 判断是否安装QQ分享
	 * @return
	 */
	public static boolean isinstallQQ() {
		try {
			return SysCaller.isInstall(getContext(), "com.tencent.mobileqq");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 判断是否安装抖音
	 * @return
	 */
	public static boolean isinstallDY() {
		try {
			return SysCaller.isInstall(getContext(), "com.ss.android.ugc.aweme");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads ANDROID_ID from secure settings through the current context. Any exception gives an
	 * empty string; a null from the provider is returned as is.
	 */
	public static String getAndroidID() {
		Log.i("Payment","getAndroidID1");
		try {
			String AndroidID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.i("Payment","getAndroidID2="+AndroidID);
			return AndroidID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void getGameResourceVersion(String version, String remark,final String callbackName) {
		SDKCommon.getGameResourceVersionT(version, remark, callbackName);
	}

	/**
	 * 获取游戏存档与基本信息的路径
	 * @return
	 */
	public static String getGameArchivePathWithSDK() {
		// Combines the archive path and the SDK UID path into one JSON object. An exception drops
		// the remaining keys and returns whatever was already put in.
		JSONObject json = new JSONObject();
		try {
			json.put("game_archive", SDKHelper.getGameArchivePath());
			json.put("sdk_base", SDKHelper.getGameUIDPath());
		} catch (Exception e) {	}
		return json.toString();
	}
	
	/**
	 * 获取指定方位的热更资源配置信息
	 * @param resVersion 资源版本
	 * @param ObjectName 回调
	 * @param CallbackName 回调
	 */
	public static void getHotResConfig(final String resVersion,final String ObjectName,final String CallbackName){
		Log.i("SDKApi", "getHotResConfig =" + resVersion + "," +ObjectName + "," +CallbackName);
		new Thread() {
			@Override
			public void run() {
				String ret = PlaneBiz.getInstance().getHotResConfig(resVersion);
				SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
			}
		}.start();
	}
	
	/**
	 * 检测支付宝支付资格接口
	 * @param product_id 商品ID
	 * @param ObjectName 回调接收方名
	 * @param CallbackName 回调接收方法名
	 */
	public static void checkAliMonth(final int product_id,final String ObjectName,final String CallbackName){
		Log.i("SDKApi", "checkAliMonth =" + product_id + "," +ObjectName + "," +CallbackName);
		
		// The product id is checked on a new thread, and the String verdict goes to the named
		// Unity receiver.
		new Thread() {
			@Override
			public void run() {
				String ret = PlaneBiz.getInstance().checkAliMonth(product_id);
				SingleAPI.sendMessageToUnity(ObjectName, CallbackName, ret);
			}
		}.start();
	}
	
	/**
	 * 是否有支付宝支付环境
	 * @return 是否
	 */
	public static boolean hasAliEnvironment() {
		//没有PlatformWX类就不支持支付宝
		try {
			// Class.forName throws when the payment model class is absent from the build, so its
			// presence alone decides the result. Loading it also runs the class's static
			// initializers.
			Class.forName("com.obtalor.PaymentSdkV2.model.PlatformWX");
		} catch (Exception e) {
			return false;
		}
	    return true;
	}
	
	/**
	 * 注册切换账号通知
	 */
	public static void RegisterSwitchAccountEvent(String ObjectName,String CallbackName){
		Log.i("SDKApi", "RegisterSwitchAccountEvent =" +ObjectName + "," +CallbackName);
		// Overwrites any earlier registration; only the most recent receiver pair is kept.
		SwitchAccountObjName = ObjectName;
		SwitchAccountCallbackName = CallbackName;
	}
	
	/**
	 * 是否有本地登陆记录
	 * return 是否
	 */
	public static boolean CheckHasAccountSuccessRecordLocal(){
		// An int of -1 is used as the "never stored" default, so any stored value of 0 or more
		// counts as a local login record.
		return SharePreSaver.get(SDKConfig.getActivity(), "loginsuctype", -1) > -1;
	}
	
	public static boolean isFoldPhone() {
		try {
            // Unsupported manufacturers give a null adapter, and any exception from the adapter is
            // swallowed; in both cases the answer is false.
            FoldPhoneAdapter mPlatMgr = getFoldStatus();
            if (mPlatMgr != null) {
                return mPlatMgr.isFoldPhone();
            }
        } catch (Exception e) {
        }
		return false;
	}
	
	/**
	 * Description: 按厂商获取折叠屏适配器
	 * @return 不支持的厂商返回null
	 */
	private static FoldPhoneAdapter getFoldStatus() {
		// The manufacturer string is matched case-insensitively against three names, each mapped
		// to its own adapter. A null or unmatched manufacturer returns null, and a new adapter is
		// created on every call.
		String Manufacturer = android.os.Build.MANUFACTURER;

		FoldPhoneAdapter mPlatMgr;
		if (Manufacturer == null) {
			return null;
		} else if (Manufacturer.equalsIgnoreCase("xiaomi")) {
			mPlatMgr = new XIAOMIAdapter();
		} else if (Manufacturer.equalsIgnoreCase("oppo")) {
			mPlatMgr = new OPPOAdapter();
		} else if (Manufacturer.equalsIgnoreCase("vivo")) {
			mPlatMgr = new VIVOAdapter();
		} else {
			return null;
		}

		return mPlatMgr;
	}
	
	public static void showGameH5Activity(String data) {
		Log.i("SDKApi", "showGameH5Activity " + data);

		String url = "https://games.sample-api.example/activity/?m=Home&c=ChooseTab&a=index";
		// In sandbox mode the host part is rewritten and every "https" in the string becomes
		// "http", because String.replace swaps all occurrences, not just the scheme.
		if (com.obtalor.sdk.base.utils.Utils.isSanBox()) {
			url = url.replace("games.sample-api", "games_test.sample-box").replace(
					"https", "http");
		}

		Log.i("SDKApi", "showGameH5Activity url " + url);

		HashMap<String, String> mhs = new HashMap<String, String>();
		if (!TextUtils.isEmpty(data)) {
			// The data is encrypted before it is put in the request parameters; trim removes any
			// surrounding whitespace from the encrypted text. Empty or null data adds no "data"
			// key at all.
			mhs.put("data", getEncryptionData(data).trim());
		}
		SingleAPI.showWebViewByDialog(url, mhs, "ObjectName", "MethodName",null);
	}
	
	public static void showH5Page(String url, boolean isshowButton, String data, String closeCBObjName, String closeDBMethodName){
		Log.i("showH5Page", "url =" + url + ",isshowButton=" + isshowButton + ",data =" + data);

		HashMap<String, String> mhs = new HashMap<String, String>();
		// Unlike showGameH5Activity, the data is passed through unencrypted, and the caller
		// chooses the close-callback receiver and whether the button is shown.
		if (!TextUtils.isEmpty(data)) {
			mhs.put("data", data);
		}
		SingleAPI.showWebViewByDialog(url, mhs, closeCBObjName, closeDBMethodName, null, isshowButton);
	}
	
	public static boolean checkHasActivity(){
		ArrayList<ActivityCenter> activityCenters = ActivityCenterBiz.getInstance().activityCenters;
		// A null list and an empty list both mean there is no activity.
		return !(activityCenters == null || activityCenters.size() == 0);
	}

    
}
