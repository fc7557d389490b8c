/*
 * Bridges JavaScript on an SDK web page to the Android and Unity sides. Each @JavascriptInterface
 * method logs its call, and most wrap their argument in a Message whose what code selects a case
 * in the handler from getHandler, which runs on the main looper. That handler forwards game events
 * to Unity through SingleAPI.sendMessageToUnity, starts payments, shows toasts and dialogs,
 * finishes the SDK activity, closes or reloads the page, or opens a browser. isInstall and
 * selectAvatar act directly on the calling thread instead of posting.
 */
package com.obtalor.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.ui.widgets.LTWebView;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SysCaller;
import com.obtalor.gamecenter.sdk.offline.utils.Tools;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.accountlogoff.LogoffAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.user.UserAPI;

import java.io.File;

public class JavaScriptInterface {

	/**
	 * Message codes for the main-thread handler; they must stay distinct because getHandler's
	 * switch dispatches on msg.what, and their values carry no other meaning in this code.
	 */
	private final static int CLOSE_PAGE = 0x01;
	
	private final static int BACK_TO_HOME = 0x06;
	
	private final static int ONEDIT_USER_INFO_SUCCESS = 0x05;
	
	private final static int HELLO_WORLD = 0x07;
	
	private final static int SHOW_MSG = 0x08;
	
	private final static int UPDATE_NICKNAME = 0x09;
	
	private final static int SHOW_DIALOG = 0x0A;
	
	private final static int SHARE_SUCCESS = 0x0D;
	
	private final static int SHARE_FAILED = 0x0E;
	private final static int ADD_MONEY = 0x0F;
	private final static int GIVE_USER_REWARD = 0x10;
	private final static int REDUCE_USER_ITEMS = 0x11;
	private final static int MY_GOODS = 0x12;
	private final static int OPEN_QQT = 0x13;
	
	
	private final static int START_CHALLENGE = 0x14;
	private final static int START_CHARGE = 0x15;
	private final static int START_NORMAL_LEVEL = 0x16;
	private final static int START_PROMOT_ACTIVITY = 0x17;
	private final static int ADD_ITEM = 0x18;
	private final static int ADD_DIDMOND = 0x19;
	
	private final static int RE_LOAD = 0x1A;
	private final static int SHOW_ERROR_PAGE = 0x1B;
	private final static int CALL_BACK = 0x1C;
	private final static int IS_INSTALL = 0x1E;
	
	private final static int SHOW_LOGOFF_DIALOG = 0x28;
	
	private final static int DO_CHARGE = 0x29;
	
	private final static int TOAST_INFO = 0x2A;
	private final static int SHOW_QUESTION_SUC = 0x2B;
	
	private final static int MSG_WEB_PAGE = 0x21;
	
	/**
	 * Used for toasts, the install check and opening pages; the no-argument constructor takes it
	 * from SdkAPI.getContext().
	 */
	private Context mContext;
	
	/**
	 * Created on first use by getHandler and reused for every later post.
	 */
	private Handler mHandler = null;
	
	/**
	 * Both stay null when the no-argument constructor is used; the close, reload and error-page
	 * cases work through them.
	 */
	private LTWebView ltWebView = null;
	
	private WebView mWebView;

	public JavaScriptInterface() {
		mContext = SdkAPI.getContext();
	}
	
	public JavaScriptInterface(Context context, LTWebView ltWebView) {
		mContext = context;
		this.ltWebView = ltWebView;
		mWebView = ltWebView.getWebView();
	}
	
	/**
	 * 修改用户昵称
	 * @param newUsername 
	 */
	@JavascriptInterface
	public void modifyUsername(String newUsername) {
		Log.i("JavaScriptInterface", "modifyUsername " + newUsername);
	}
	
	/**
	 * 修改密码
	 * @param newPassword
	 */
	@JavascriptInterface
	public void modifyPassword(String newPassword) {
		Log.i("JavaScriptInterface", "modifyPassword");
	}
	
	/**
	 * 编辑用户信息成功
	 * @param msg msg json
	 */
	@JavascriptInterface
	public void onEditUserInfoSuccess(String msg) {
		Log.i("JavaScriptInterface", "onEditUserInfoSuccess " + msg);
		// The JSON text reaches Unity's EditUserInfoCallback unchanged, on the main thread.
		Message message = new Message();
		message.what = ONEDIT_USER_INFO_SUCCESS;
		message.obj = msg;
		getHandler().sendMessage(message);
	}

	/**
	 * 回退首页
	 */
	@JavascriptInterface
	public void backToHome() {
		Log.i("JavaScriptInterface", "backToHome");
		// The handler finishes the SDK activity, and does nothing if SdkAPI has no current
		// activity.
		getHandler().sendEmptyMessage(BACK_TO_HOME);
	}
	
	@JavascriptInterface
	public void helloWorld() {
		Log.i("JavaScriptInterface", "helloWorld");
		getHandler().sendEmptyMessage(HELLO_WORLD);
	}
	
	@JavascriptInterface
	public void showMsg(String msg) {
		Log.i("JavaScriptInterface", "showMsg " + msg);	
		Message message = new Message();
		message.what = SHOW_MSG;
		message.obj = msg;
		getHandler().sendMessage(message);
	}
	
	/**
	 * 更新昵称
	 * @param nickname 昵称
	 */
	@JavascriptInterface
	public void updateNickname(String nickname) {
		Log.i("JavaScriptInterface", "updateNickname " + nickname);
		// The handler sends the update only while Global.curAccount is set, and runs
		// UserAPI.updateUserInfo on a new thread with an empty second argument.
		Message message = new Message();
		message.what = UPDATE_NICKNAME;
		message.obj = nickname;
		getHandler().sendMessage(message);
	}
	
	/**
	 * 更新性别
	 * @param sex
	 */
	@JavascriptInterface
	public void updateSex(int sex) {
		Log.i("JavaScriptInterface", "updateSex " + sex);
	}
	
	
	@JavascriptInterface
	public void showDialog(String text) {
		Log.i("JavaScriptInterface", "showDialog " + text);	
		Message message = new Message();
		message.what = SHOW_DIALOG;
		message.obj = text;
		getHandler().sendMessage(message);
	}
	
	/**
	 * 更新头像
	 * @param avatar
	 */
	@JavascriptInterface
	public void updateAvatar(File avatar) {
		Log.i("JavaScriptInterface", "updateAvatar");
	}
	
	/**
	 * 选择本地头像
	 */
	@JavascriptInterface
	public void selectAvatar(int resultCode) {
		Log.i("JavaScriptInterface", "selectAvatar");		
		// Opens the system picker for any image type; the number from the page is used as the
		// request code, so SdkAPI's activity gets it back as requestCode in onActivityResult when
		// the picker returns.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		SdkAPI.getActivity().startActivityForResult(intent, resultCode);
	}
	
	/**
	 * 分享成功
	 */
	@JavascriptInterface
	public void shareSuccess() {
		Log.i("JavaScriptInterface", "shareSuccess");
		getHandler().sendEmptyMessage(SHARE_SUCCESS);
	}
	
	/**
	 * 分享失败
	 */
	@JavascriptInterface
	public void shareFailed() {
		Log.i("JavaScriptInterface", "shareSuccess");
		getHandler().sendEmptyMessage(SHARE_FAILED);
	}
	/**
	 * 关闭当前界面
	 */
	@JavascriptInterface
	public void closePage() {
		Log.i("JavaScriptInterface", "close web page");
		getHandler().sendEmptyMessage(CLOSE_PAGE);
	}
	/**
	 * close and closePage post the same CLOSE_PAGE code, so either name from the page closes it.
	 */
	@JavascriptInterface
	public void close() {
		Log.i("JavaScriptInterface", "close web page");
		getHandler().sendEmptyMessage(CLOSE_PAGE);
	}
	@JavascriptInterface
	public void submitInfoSuc() {
		Log.i("JavaScriptInterface", "submitInfoSuc");
		// The handler turns this code into LogoffAPI.submitInfo().
		getHandler().sendEmptyMessage(SHOW_LOGOFF_DIALOG);
	}
	
	@JavascriptInterface
	public void vote() {
		Log.i("JavaScriptInterface", "vote");
		// The handler turns this code into SdkAPI.submitQuestionSuc() on the main thread.
		getHandler().sendEmptyMessage(SHOW_QUESTION_SUC);
	}

	@JavascriptInterface
	public void addMoney(String money) {
		Log.i("JavaScriptInterface", "addMoney " + money);	
		Message msg = new Message();
		msg.what = ADD_MONEY;
		msg.obj = money;
		getHandler().sendMessage(msg);
	}
	
	@JavascriptInterface
	public void docharge(String payinfo) {
		Log.i("JavaScriptInterface", "docharge " + payinfo);	
		// The payment string goes unchanged to PaymentJoy.doCharge.
		Message msg = new Message();
		msg.what = DO_CHARGE;
		msg.obj = payinfo;
		getHandler().sendMessage(msg);
	}
	
	
	@JavascriptInterface
	public void toastinfo(String toastinfo) {
		Log.i("JavaScriptInterface", "toastinfo " + toastinfo);	
		Message msg = new Message();
		msg.what = TOAST_INFO;
		msg.obj = toastinfo;
		getHandler().sendMessage(msg);
	}

	@JavascriptInterface
	public void giveUserReward(String list) {
		Log.i("JavaScriptInterface", "giveUserReward " + list);	
		Message msg = new Message();
		msg.what = GIVE_USER_REWARD;
		msg.obj = list;
		getHandler().sendMessage(msg);
	}
	
	@JavascriptInterface
	public void reduceUserItems(String list) {
		Log.i("JavaScriptInterface", "reduceUserItems " + list);	
		Message msg = new Message();
		msg.what = REDUCE_USER_ITEMS;
		msg.obj = list;
		getHandler().sendMessage(msg);
	}

	@JavascriptInterface
	public void myGoods() {
		Log.i("JavaScriptInterface", "myGoods");
		getHandler().sendEmptyMessage(MY_GOODS);
	}

	@JavascriptInterface
	public void openQQT() {
		Log.i("JavaScriptInterface", "openQQT");
		getHandler().sendEmptyMessage(OPEN_QQT);
	}
	
	@JavascriptInterface
	public void startChallenge(String msg) {
		Log.i("JavaScriptInterface", "startChallenge " + msg);
		
		// A null argument becomes an empty string so Unity always receives text; startCharge,
		// startNormalLevel, startPromotActivity, addItem and AddDidmond do the same.
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.what = START_CHALLENGE;
		message.obj = msg;
		getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public void startCharge(String msg) {
		Log.i("JavaScriptInterface", "startCharge " + msg);
		
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.obj = msg;
		message.what = START_CHARGE;
		getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public void startNormalLevel(String msg) {
		Log.i("JavaScriptInterface", "startNormalLevel " + msg);
		
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.obj = msg;
		message.what = START_NORMAL_LEVEL;
		getHandler().sendMessage(message);
	}

	@JavascriptInterface
	public void startPromotActivity(String msg) {
		Log.i("JavaScriptInterface", "startPromotActivity " + msg);
		
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.obj = msg;
		message.what = START_PROMOT_ACTIVITY;
		getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public void addItem(String msg) {
		Log.i("JavaScriptInterface", "addItem " + msg);	
	
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.obj = msg;
		message.what = ADD_ITEM;
		getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public void AddDidmond(String msg) {
		Log.i("JavaScriptInterface", "AddDidmond " + msg);	
	
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.obj = msg;
		message.what = ADD_DIDMOND;
		getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public void reload() {
		Log.i("JavaScriptInterface", "reload");
		// The handler calls reloadFailedUrl on the LTWebView, so this needs the two-argument
		// constructor.
		getHandler().sendEmptyMessage(RE_LOAD);
	}
	
	@JavascriptInterface
	public void showErrorPage(){
		Log.i("JavaScriptInterface", "showErrorPage");
		// Loads error/error.html from error.zip into this bridge's WebView through
		// Tools.openWebPage.
		getHandler().sendEmptyMessage(SHOW_ERROR_PAGE);
	}
	
	@JavascriptInterface
	public void jumpWebPage(String url) {
		Log.i("JavaScriptInterface", "jumpWebPage:" + url);
		
		Message message = new Message();
		// The page's string is passed to UrlUtils.getUrlConfig and the result is opened in an
		// external browser through SysCaller.
		message.obj = url;
		message.what = MSG_WEB_PAGE;
		getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public void callback(String methodName, String msg){
		Log.i("JavaScriptInterface", "callback");
		
		if(msg == null) {
			msg = "";
		}
		
		Message message = new Message();
		message.what = CALL_BACK;
		// Packs method name and payload into a two-element array, so callback("OnPaid", "{}") ends
		// as sendMessageToUnity("OnPaid", "{}") on the main thread.
		message.obj = new String[] { methodName, msg };
	    getHandler().sendMessage(message);
	}
	
	@JavascriptInterface
	public String isInstall(String pkgName) {
		Log.i("JavaScriptInterface", "isInstall");
		// The result is text for the page, "1" or "0"; any exception from SysCaller.isInstall
		// counts as not installed.
		String sRes = "0";
		
		try {
			boolean flag = SysCaller.isInstall(mContext, pkgName);
			if(flag)
				sRes = "1";
			else
				sRes = "0";
		} catch (Exception e) {
			sRes = "0";
		}
		
		return sRes;
	}
	
	@JavascriptInterface
	public void shareWx(boolean isShareFriend, int shareType, String shareContent, String shareUrl, String reward){
		Log.i("JavaScriptInterface", "shareWx");
	}
	
	/**
	 * WebView calls bridge methods on a background thread, so every post goes through this Handler
	 * on the main looper; it is built lazily on the first call and then shared by all later calls.
	 */
	private Handler getHandler() {
		if(mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case ADD_MONEY:
					{
						String money = (String)msg.obj;
						// The page's string is forwarded to Unity's AddCoinAndCostTicket
						// unchanged.
						SingleAPI.sendMessageToUnity("AddCoinAndCostTicket", money);
						break;
					}
					case DO_CHARGE:
					{
						String chargeinfo = (String)msg.obj;
						PaymentJoy.doCharge(chargeinfo);
						break;
					}
					case TOAST_INFO:
					{
						String toastinfo = (String)msg.obj;
						GHandler.showToast(toastinfo);
						break;
					}
					case CLOSE_PAGE:
						// Checked for null because the no-argument constructor leaves ltWebView
						// unset.
						if(ltWebView != null)
							ltWebView.onPageClose();
						break;
					case ONEDIT_USER_INFO_SUCCESS:
						String group = (String) msg.obj;
						SingleAPI.sendMessageToUnity("EditUserInfoCallback", group);
						break;
					case BACK_TO_HOME:
						Activity activity = SdkAPI.getActivity();
						if(activity != null) {
							activity.finish();
						}
						break;
					case HELLO_WORLD:
						Toast.makeText(mContext, "hello", Toast.LENGTH_SHORT).show();
						break;
					case SHOW_MSG:
						String txt = (String)msg.obj;
						// SHOW_MSG toasts through Utils.showToast with this bridge's context,
						// while TOAST_INFO goes through GHandler.showToast.
						Utils.showToast(mContext, txt);
						break;
					case UPDATE_NICKNAME:
						final String nickname = (String)msg.obj;
						Account mAccount = Global.curAccount; 
						
						if(mAccount != null) {
							new Thread() {
								@Override
								public void run() {
									UserAPI.updateUserInfo(nickname, "");
								}
							}.start();
						}
						
						break;
					case SHOW_DIALOG:
						String text = (String)msg.obj;
						SdkAPI.showDialog(text);
						break;
					case GIVE_USER_REWARD:
						// Reward and item lists are passed as the page's text without parsing;
						// Unity's giveUserReward and reduceUserItems receive them as they are.
						String list = (String)msg.obj;
						SingleAPI.sendMessageToUnity("giveUserReward", list);
						break;
					case REDUCE_USER_ITEMS:
						String items = (String)msg.obj;
						SingleAPI.sendMessageToUnity("reduceUserItems", items);
						break;
					case MY_GOODS:
						// Sends an empty payload, since the page passes no argument for this call.
						SingleAPI.sendMessageToUnity("myGoodsT", "");
						break;
					case OPEN_QQT:
						// Calling showMsg from inside the handler posts a new SHOW_MSG, so the
						// toast appears on a later pass of the main loop rather than during this
						// one.
						showMsg("该功能已关闭");
						break;
					case START_CHALLENGE:
						String startChallenge = (String)msg.obj;
						SingleAPI.sendMessageToUnity("StartChallenge", startChallenge);
						break;
					case START_CHARGE:
						String startCharge = (String)msg.obj;
						SingleAPI.sendMessageToUnity("StartCharge", startCharge);
						break;
					case START_NORMAL_LEVEL:
						String startNormalLevel = (String)msg.obj;
						SingleAPI.sendMessageToUnity("StartNormalLevel", startNormalLevel);
						break;
					case ADD_ITEM:
						String addItem = (String)msg.obj;
						SingleAPI.sendMessageToUnity("AddItem", addItem);
						break;
					case ADD_DIDMOND:
						String addDidmond = (String)msg.obj;
						SingleAPI.sendMessageToUnity("AddDidmond", addDidmond);
						break;
					case RE_LOAD:
						ltWebView.reloadFailedUrl();
						break;
					case SHOW_ERROR_PAGE:
						Tools.openWebPage(mContext, mWebView, "error.zip", "error/error.html", false);
						break;
					case CALL_BACK:
						String[] callbackArgs = (String[]) msg.obj;
						// Index 0 names the Unity method and index 1 is the payload, matching the
						// array built in callback.
						SingleAPI.sendMessageToUnity(callbackArgs[0], callbackArgs[1]);
						break;
					case SHOW_LOGOFF_DIALOG:
						LogoffAPI.submitInfo();
						break;
					case SHOW_QUESTION_SUC:
						SdkAPI.submitQuestionSuc();
						break;
					case MSG_WEB_PAGE:
						SysCaller.callWebBrowser(mContext, UrlUtils.getInstance().getUrlConfig(msg.obj.toString()));
						break;
					// Codes with no case, such as SHARE_SUCCESS, SHARE_FAILED and
					// START_PROMOT_ACTIVITY, end here and the message is dropped.
					default:
						break;
					}
				}
			};
		}
		
		return mHandler;
	}
}
