/*
 * Applies the anti-addiction rules by first asking a remote service whether login or payment is
 * allowed, then applying local play-time and spending rules. Login goes through checkLogin, which
 * has requestLoginCheck post plat, isAdult and age on a pool thread. Depending on the reply status
 * it continues to gamePreventAddition, shows a server tip that exits the game, or shows a tip and
 * then continues. Payment follows the same pattern through checkPay and requestPayCheck, ending in
 * CertificationLimit.dobillingpayment or a false callback. addBillingPrice updates the stored
 * sumPay that later pay checks send.
 */
package com.obtalor.certification.preventaddition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.certification.certification.RealNameSaver;
import com.obtalor.sdk.applog.PayLogManager;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.ParamManager;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.certification.inf.IPreventAddition;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class PreventAddicationImpl implements IPreventAddition{

	@Override
	public void doPreventAddition(Activity act, Params params,String uname,int age,boolean isGuest) {
		GLog.i("doPreventAddition");
		// The real-name flag and age come from CertifiactionConfig rather than the age argument,
		// and the platform sent is the fixed "lt".
		checkLogin(act, CertifiactionConfig.isIsRealName(), CertifiactionConfig.getAge(), "lt", uname, params, isGuest);
	}

	
	private void gamePreventAddition(final Activity act, final Params params,String uname,int age,boolean isGuest) {
		GLog.i("防沉迷开关="+params.openPreventAddiction);
		GLog.i("uname="+uname);
		GLog.i("age="+age);
		GLog.i("isGuest="+isGuest);
		// params is stored as the shared current parameters before any early return, so
		// addBillingPrice can still tell whether prevention is enabled.
		PreventAddiction.currentParam = params;
		if (!params.openPreventAddiction){
			return;
		}
		if (isGuest) {
			 // A guest counts as in certification only when both local flags are set for uname; in
			 // that case only pay-model mode shows a tip, and the timer is not started.
			 if (RealNameSaver.getInLocalCertifiactionStatus(act, uname) && RealNameSaver.isLocalCertifiaction(act, uname)) {
				if(params.ispaymodel){
					GLog.i("认证中提示1");
					PreventAddiction.showGameTime(act, 3, 17, 2, "",age, params,false,null);
				}
				return;
			} else {
				// Any other guest gets a tip whose callback does nothing, and execution falls
				// through to start the timer.
				PreventAddiction.showGameTime(act,1, 9, 2, "",age, params,false, new GAction<Boolean>() {
					
					@Override
					public void onResult(Boolean msg) {
						
					}
				});
			}
		} 
			// A user who is not a guest is timed as real-name; adults start the timer too, but
			// stop() right after bumps runGeneration so that loop ends at its next check.
			PreventAddiction.initRecordingtime(act, !isGuest, uname, age, params);
		if (age>=18) {
			PreventAddiction.stop();
			return;
		}
	
	}
	
	@Override
	public void doBilling(Context mContext, float price,GAction2<Boolean,String> callback) {
		// Uses SDKConfig's activity rather than mContext as the host for the pay-check dialogs.
		checkPay(SDKConfig.getActivity(), CertifiactionConfig.isIsRealName(), CertifiactionConfig.getAge(), CertifiactionConfig.getPlat(), price,callback);
	}

	@Override
	public void addBillingPrice(Context mContext, float price) {
		// Spending is counted only after gamePreventAddition has stored params with prevention
		// enabled.
		if (PreventAddiction.currentParam == null || !PreventAddiction.currentParam.openPreventAddiction) {
			return;
		}
		// The price is truncated to int, so 6.99 counts as 6, both in the CertificationLimit
		// totals and in the persisted sumPay that requestPayCheck sends.
		CertificationLimit.getInstance().addTodayPrice((int)price);
		CertificationLimit.getInstance().addMonthPrice((int)price);
		int sumPay = SharePreSaver.get(mContext, "sumPay", 0);
		SharePreSaver.set(mContext, "sumPay", (int)price + sumPay);
	}
	
	
	
	
	
	public void checkLogin(final Activity act,final boolean isrealname,final int age,final String plat,final String username,final Params params,final boolean isGuest){
		GLog.i("checkLogin "+isrealname);
		// 登录控制开关  0 关闭    1 打开
		String fc_login = ParamManager.getParamsKey("fc_login", "1");
		// Only an fc_login value other than "1" skips the server check; a missing key defaults to
		// "1", so the check runs.
		if(!"1".equals(fc_login)){
			GLog.i("登录风控关闭 ");
			gamePreventAddition(act, params, username, age, isGuest);
			return;
		}
		final GAction<String> cb = new GAction<String>() {
			@Override
			public void onResult(final String msg) {
				// An empty reply means the request failed, because requestLoginCheck starts ret as
				// "" and always calls back from finally.
				if(TextUtils.isEmpty(msg)){
					// Keeps this callback so a retry re-enters the same status handling; the retry
					// ignores the dialog's Boolean and always re-sends.
					final GAction<String> retry = this;
					TipsDialog.show("提 示", "网络异常，请稍后重试[-90003]", "重试", false, new GAction<Boolean>() {
						
						@Override
						public void onResult(Boolean value) {
							// 重登
							requestLoginCheck(act, isrealname, age, plat, retry);
						}
					});
				}else{
					try {
						JSONObject json = new JSONObject(msg);
						int status = json.optInt("status", 0);
						String tip = json.optString("msg", "");
						
						// Any status other than 2 or 3, including a missing one read as 0, goes
						// straight to the local rules.
						if(status != 2 && status != 3){
							gamePreventAddition(act, params, username, age, isGuest);
						}else if(status == 2){
							// Status 2 shows the server tip and exits the game when it is
							// dismissed, so the local rules never run.
							PreventAddiction.showGameTime(act, 2, tip, 1, "",0, null,true,null);
						}else if(status == 3){
							
							// Status 3 applies the local rules only after the tip is dismissed.
							PreventAddiction.showGameTime(act, 2, tip, 2, "",0, null,false, new GAction<Boolean>() {
								
								@Override
								public void onResult(Boolean msg) {
									gamePreventAddition(act, params, username, age, isGuest);	
								}
							});
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						// Unparseable JSON is treated as allowed; any other exception is only
						// logged and the flow stops there.
						gamePreventAddition(act, params, username, age, isGuest);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		requestLoginCheck(act, isrealname, age, plat, cb);
	}
	
	
	public void requestLoginCheck(final Activity act,final boolean isrealname,final int age,final String plat,final GAction<String> call){
		// The post runs on a pool thread, so call.onResult also runs there, not on the caller's
		// thread.
		ThreadPool.getThreadPool().execute(new Runnable() {
			public void run() {
				String ret = "";
				try {
					JSONObject json = new JSONObject();
					
					json.put("plat",plat);
					// isAdult is "1" for age 18 or more, so age 17 sends "0".
					json.put("isAdult", (age>=18?"1":"0")); // 是否成年
					json.put("age", ""+age);
					
					ret = HttpClientSupport.post2("https://api.sdk.example/Antiaddiction/checkLogin", json);
					
					GLog.i("end updataMap="+ret);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Always reports back, with "" after any exception, which the callback treats
					// as a network failure.
					call.onResult(ret);
				}
			}
			});
	}
	
	
	
	public void checkPay(final Activity act,final boolean isrealname,final int age,final String plat,final float price,final GAction2<Boolean,String> callback){
		GLog.i("checkPay "+isrealname);
		// 支付控制开关  0 关闭    1 打开
		String fc_pay = ParamManager.getParamsKey("fc_pay", "1");
		// As with login, only an fc_pay value other than "1" bypasses the server and pays
		// directly.
		if(!"1".equals(fc_pay)){
			GLog.i("支付风控关闭 ");
			CertificationLimit.getInstance().dobillingpayment(price,  callback);
			return;
		}
		final GAction<String> cb = new GAction<String>() {
			@Override
			public void onResult(final String msg) {
				if(TextUtils.isEmpty(msg)){
					final GAction<String> retry = this;
					// Here the dialog's Boolean decides the outcome: true re-sends the pay check,
					// false fails the payment with callback(false, "").
					TipsDialog.show("提 示", " 网络异常，请稍后重试[-90002]", "重试", true, new GAction<Boolean>() {
						
						@Override
						public void onResult(Boolean value) {
							if(value){
								// 重试
								requestPayCheck(act, isrealname, age, plat, price,retry);
							}else{
								callback.onResult(false, "");
							}
							
						}
					});
				}else{
					try {
						JSONObject json = new JSONObject(msg);
						int status = json.optInt("status", 0);
						String tip = json.optString("msg", "");
						
						// Status 1 pays at once, 2 fails after the tip, and 3 pays after the tip;
						// any other status, or a parse error, leaves callback uncalled.
						if(status == 1){
							CertificationLimit.getInstance().dobillingpayment(price,  callback);
						}
						if(status == 2){
							PayLogManager.addRetStatus(110,"服务器下发不支持支付");
							showGameTime(act, 3, tip, 2, "",0, null,false, new GAction<Boolean>() {
								
								@Override
								public void onResult(Boolean msg) {
									callback.onResult(false, "");	
								}
							});
						}else if(status == 3){
							showGameTime(act, 3, tip, 2, "",0, null,false, new GAction<Boolean>() {
								
								@Override
								public void onResult(Boolean msg) {
									CertificationLimit.getInstance().dobillingpayment(price,  callback);	
								}
							});
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		requestPayCheck(act, isrealname, age, plat, price, cb);
	}
	
	public void requestPayCheck(final Activity act,final boolean isrealname,final int age,final String plat,final float price,final GAction<String> call){
		ThreadPool.getThreadPool().execute(new Runnable() {
			public void run() {
				String ret = "";
				try {
					JSONObject json = new JSONObject();
					
					json.put("plat",plat);
					json.put("isAdult", (age>=18?"1":"0")); // 是否成年
					json.put("age", ""+age);
					// amount is the float's text, so 6.0f is sent as "6.0"; it goes together with
					// the stored sumPay and product_id, which defaults to 1.
					json.put("amount", ""+price);
					json.put("sumPay", ""+ SharePreSaver.get(act, "sumPay", 0));
					json.put("product_id", ""+ SharePreSaver.get(act, "product_id", 1));
					ret = HttpClientSupport.post2("https://api.sdk.example/Antiaddiction/checkPay", json);
					
					GLog.i("end updataMap="+ret);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					call.onResult(ret);
				}
			}
			});
	}
	


	// 显示服务器下发的提示，需要时退出游戏
	public  void showGameTime(final Activity act,final int titletype, final String msg, final int buttonType, final String playtime,final int age, final Params params,final boolean isExitGame,final GAction<Boolean> callback) {
		// Builds and shows the dialog on the UI thread. When isExitGame is set, the process exits
		// before callback would run, so callback is reached only for tips that do not exit.
		act.runOnUiThread(new Runnable() {  
			public void run() {
				PreventAddictionDialogV3 dialog = new PreventAddictionDialogV3(act, titletype,msg, buttonType, playtime,age, params,new GAction<Boolean>(){
					
					@Override
					public void onResult(Boolean msg) {
						if(isExitGame){
							GLog.i("退出游戏");
							act.finish();
							System.exit(0);
						}
						if(callback != null){
							callback.onResult(msg);
						}
						
					}});
				dialog.show();
			}
		});
}

}
