/*
 * Runs a channel login and turns its result into a username plus account JSON for the caller.
 * showLogin waits 10 or 1000 ms, then either shows a login dialog for listed offline channel ids
 * or calls ChannelLogin directly. ChannelLogin starts ChannelManager's login; on success
 * onChannelLoginSuccess builds the JSON, and AccountCheck runs when it carries a t_id. On failure,
 * offline games may dismiss the dialog and re-enter showLogin. The fields mcallback, mDialog,
 * isFirst and isLogining are shared by all these steps.
 */
package com.obtalor.sdk.account.impl;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.obtalor.PaymentSdkV2.ChannelManager;
import com.obtalor.PaymentSdkV2.inf.IChannelLogin;
import com.obtalor.gamecenter.sdk.offline.api.Account307Login;
import com.obtalor.sdk.account.inf.IAccount;
import com.obtalor.sdk.account.inf.IChannelLoginResult;
import com.obtalor.sdk.accountcheck.AccountCheck;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.CLoginDialog;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.support.utils.HttpClientSupport;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 渠道登录模块
 * 
 */
public class ChannelLoginImpl implements IAccount {

	/**
	 * Holds the callback from the latest showLogin call; the dialog button and the failure retry
	 * use this field, so a newer showLogin call replaces the target of both.
	 */
	private GAction2<String, JSONObject> mcallback;
	/**
	 * Set by the dialog button through getAndSet and cleared as soon as the channel reports any
	 * result, so extra taps while a login is pending return early.
	 */
	private AtomicBoolean isLogining = new AtomicBoolean(false);
	/**
	 * Set to true by three offline channel ids in showLogin and after every offline non-cloud
	 * failure; once true, showLogin uses the 10 ms delay and the listed channels get the dialog.
	 */
	public boolean isFirst = false;

	@Override
	public void onLoad(Application app, String moduleName, String moduleDexPath) {

		GLog.i("渠道登录模块记载成功");

	}

	/**
	 * Gives an empty string when ChannelManager has no login adapter, otherwise the adapter's
	 * platform name.
	 */
	@Override
	public String getPlat() {
		IChannelLogin adapter = ChannelManager.getChannelLoginImpl();
		if (adapter == null) {
			return "";
		} else {
			return adapter.getPlatName();
		}
	}

	/**
	 * Dialog from the last dialog path in showLogin; success and several failure paths dismiss it,
	 * and it stays null if no dialog was ever shown.
	 */
	public Dialog mDialog;

	@Override
	public void showLogin(final Context context,
			final GAction2<String, JSONObject> callback) {

		GLog.i("调用账号登录");

		mcallback = callback;

		// Delay before login starts: 1000 ms by default, 10 ms when the stored "CloudArchiveStats"
		// flag is "1" or isFirst is already true.
		int time = 1000;

		if (SharePreSaver.get(SDKConfig.getActivity(), "CloudArchiveStats", "0")
				.equals("1")) {
			time = 10;
		}

		if (isFirst) {
			time = 10;
		}

		GHandler.waitForSecondMillis(new Runnable() {
			@Override
			public void run() {

				// Runs before the list check below, so these three offline channel ids get the
				// dialog on the very first call, while the other listed ids get it only after a
				// failure has set isFirst.
				if (!GameBaseConfig.getInstance().isOnlineGame()) {
					if ("0002890".equals(GameBaseConfig.getInstance()
							.getChannelId())
							|| "0002533".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "4000000".equals(GameBaseConfig.getInstance()
									.getChannelId())) {
						GLog.i("单机 小七 ,努比亚 腾讯直接进提示登录");
						isFirst = true;
					}
				}

				if (!GameBaseConfig.getInstance().isOnlineGame() && isFirst) {
					if ("0001062".equals(GameBaseConfig.getInstance()
							.getChannelId())
							|| "0002890".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "0002948".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "0002935".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "0002533".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "4000000".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "0003040".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "0000699".equals(GameBaseConfig.getInstance()
									.getChannelId())
							|| "0002983".equals(GameBaseConfig.getInstance()
									.getChannelId())) {
						// The dialog is built on the main thread and the method then returns; for
						// these channels the channel login starts only from the dialog button.
						GHandler.runOnMainThread(new Runnable() {

							@Override
							public void run() {
								mDialog = new CLoginDialog(SDKConfig
										.getActivity(), "请 先 登 录",
										"亲爱的小伙伴:\n根据国家法律法规规定，未实名认证的用户不得使用游戏服务，为了您获得正常的游戏体验，请尽快登录账号完成实名认证！",
										"去 登 录", false, new GAction<Boolean>() {
											@Override
											public void onResult(Boolean data) {
												// getAndSet returns the previous value, so only the
												// first tap after a result reaches ChannelLogin.
												if (isLogining.getAndSet(true)) {
													return;
												}
												ChannelLogin(context, mcallback);
											}
										});
								mDialog.show();
							}
						});
						return;
					}

				}

				// Reached by online games, by offline games before isFirst is set, and by channel
				// ids not in the list.
				GLog.i("网游渠道登录模式 || 单机首次模式 || 非华为渠道");

				ChannelLogin(context, mcallback);

			}

		}, time);

	}

	/**
	 * Four paths: app 307 on two channel ids without archive status posts to the bind URL; online
	 * or cloud-archive mode passes "lt" results directly and posts others to the bind URL; offline
	 * with hasImpl posts to the openid URL; offline without impl builds JSON locally. Network
	 * paths call call on a ThreadPool thread, and a failed post or parse reports (null, null).
	 */
	private void onChannelLoginSuccess(final IChannelLoginResult data,
			final GAction2<String, JSONObject> call) {
		String channelid = GameBaseConfig.getInstance().getChannelId();
		// Checked before the online/cloud branch, so these channel ids take the bind request even
		// in offline mode.
		if (GameBaseConfig.getInstance().getAppId() == 307
				&& ("0002955".equals(channelid) || "0002495".equals(channelid))
				&& !Account307Login.getArchiveStatus()) {
			ThreadPool.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject param = new JSONObject();
						param.put("access_token", data.msg);
						param.put("plat", data.platname);
						String resStr = HttpClientSupport.post4(
								CUrls.URL_BIND_CHANNEL_LOGIN, param);

						JSONObject mobj = new JSONObject(resStr);
						call.onResult(data.username, mobj);
					} catch (Exception ex) {
						ex.printStackTrace();
						call.onResult(null, null);
					}
				}
			});
			return;
		}
		if (GameBaseConfig.getInstance().isOnlineGame()
				|| SharePreSaver.get(SDKConfig.getActivity(),
						"CloudArchiveStats", "0").equals("1")) {
			GLog.i("网游渠道或者307云存档登录成功模式");
			if ("lt".equals(data.platname)) {
				try {
					// For "lt", data.msg already holds the account JSON; if parsing fails, only
					// the stack trace is printed and call is not invoked on this path.
					call.onResult(data.username, new JSONObject(data.msg));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				ThreadPool.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject param = new JSONObject();
							param.put("access_token", data.msg);
							param.put("plat", data.platname);
							String resStr = HttpClientSupport.post4(
									CUrls.URL_BIND_CHANNEL_LOGIN, param);

							JSONObject mobj = new JSONObject(resStr);
							call.onResult(data.username, mobj);
						} catch (Exception ex) {
							ex.printStackTrace();
							call.onResult(null, null);
						}
					}
				});
			}
		} else {
			GLog.i("单机渠道普通模式处理");
			if (data.hasImpl) {
				GLog.i("单机渠道有登录模式请求openid处理");
				ThreadPool.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject param = new JSONObject();
							param.put("access_token", data.msg);
							param.put("plat", data.platname);
							String resStr = HttpClientSupport.post4(
									CUrls.URL_GET_CHANNEL_OPENID, param);

							JSONObject mobj = new JSONObject(resStr);
							// The server response gets blackcheckflag set to 1 before it is handed
							// on.
							mobj.put("blackcheckflag", 1);
							call.onResult(data.username, mobj);
						} catch (Exception ex) {
							ex.printStackTrace();
							call.onResult(null, null);
						}
					}
				});
			} else {
				GLog.i("单机渠道无登录模式处理");
				try {
					JSONObject mjson = new JSONObject();
					mjson.put("username", data.username);
					// The "platname" key holds data.msg, and impl is always 0 here because this
					// branch runs only when hasImpl is false.
					mjson.put("platname", data.msg);
					mjson.put("impl", data.hasImpl ? 1 : 0);
					call.onResult(data.username, mjson);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

	}

	/**
	 * Clears isLogining first so the dialog button works again whatever the outcome. On success it
	 * dismisses the dialog before building the result; every final answer goes to the callback
	 * argument.
	 */
	private void ChannelLogin(final Context context,
			final GAction2<String, JSONObject> callback) {
		ChannelManager.showChannelLogin(new GAction<IChannelLoginResult>() {
			@Override
			public void onResult(final IChannelLoginResult data) {
				isLogining.set(false);
				if (data.isSuccess) {
					GLog.i("渠道登录成功模式");
					GLog.i("mDialog " + mDialog);
					if (mDialog != null) {
						mDialog.dismiss();
					}
					onChannelLoginSuccess(data,
							new GAction2<String, JSONObject>() {
								@Override
								public void onResult(final String value1,
										final JSONObject accountCenterResultJson) {
									try {
										// When the result is null, as on (null, null) from
										// onChannelLoginSuccess, optJSONObject throws, and the
										// catch below reports (null, null).
										String platOpenId = "";
										JSONObject dataJson = accountCenterResultJson
												.optJSONObject("data");

										if (dataJson != null) {
											platOpenId = dataJson
													.optString("t_id");
										}
										// The "token" from the data object is saved to shared
										// preferences before any account check runs.
										if (dataJson != null) {
											SharePreSaver
													.set(SDKConfig
															.getActivity(),
															"token",
															dataJson.optString("token"));
										}

										if (TextUtils.isEmpty(platOpenId)) {
											callback.onResult(value1,
													accountCenterResultJson);
										} else {
											// When the check gives false with code c, the caller
											// gets a null username and {"status": c, "msg": ""}.
											AccountCheck
													.doCheck(
															platOpenId,
															new GAction2<Boolean, Integer>() {
																@Override
																public void onResult(
																		Boolean checkResult,
																		Integer code) {
																	if (checkResult) {
																		callback.onResult(
																				value1,
																				accountCenterResultJson);
																	} else {
																		JSONObject retJson = new JSONObject();
																		try {
																			retJson.put(
																					"status",
																					code);
																			retJson.put(
																					"msg",
																					"");
																		} catch (Exception e2) {

																		}
																		callback.onResult(
																				null,
																				retJson);
																	}
																}
															});
										}
									} catch (Exception e) {
										callback.onResult(null, null);
									}
								}
							});
				} else {
					// Online failure: for "lt" or "joy", the message "切换账号" becomes status -90001;
					// any other message is parsed as JSON, and other platforms report (null,
					// null).
					if (GameBaseConfig.getInstance().isOnlineGame()) {
						GLog.i("网游渠道登录失败模式" + data.platname + "," + data.msg);
						if ("lt".equals(data.platname)
								|| "joy".equals(data.platname)) {
							if ("切换账号".equals(data.msg)) {
								try {
									JSONObject obj = new JSONObject();
									obj.put("msg", data.msg);
									obj.put("status", -90001);
									callback.onResult(data.username, obj);
									return;
								} catch (Exception e) {
								}
							}
							try {
								callback.onResult(data.username,
										new JSONObject(data.msg));
							} catch (Exception ex) {
								ex.printStackTrace();
								callback.onResult(null, null);
							}
						} else {
							callback.onResult(null, null);
						}
					} else {
						// In offline cloud-archive mode a failure ends the flow with (null, null)
						// and no retry.
						if (SharePreSaver.get(SDKConfig.getActivity(),
								"CloudArchiveStats", "0").equals("1")) {
							GLog.i("云存档模式下登录失败");
							if (mDialog != null) {
								mDialog.dismiss();
							}
							callback.onResult(null, null);
						} else {
							// For app 307, an "lt" failure outside cloud mode is reported as
							// success with status 1.
							if ("lt".equals(data.platname)
									&& GameBaseConfig.getInstance().getAppId() == 307) {
								GLog.i("307正常模式下乐堂登录直接算成功");
								if (mDialog != null) {
									mDialog.dismiss();
								}
								try {
									JSONObject obj = new JSONObject();
									obj.put("msg", "登录成功");
									obj.put("status", 1);
									callback.onResult(data.username, obj);
									return;
								} catch (Exception e) {
								}
							}
							// For the listed channels once isFirst is set, nothing is reported and
							// the dialog stays up, so the user can tap again. For others,
							// showLogin reads isFirst before it is set below, so the retry waits
							// 1000 ms; by the time its runnable runs, isFirst is true.
							if (isFirst
									&& ("0001062".equals(GameBaseConfig
											.getInstance().getChannelId())
											|| "0002890"
													.equals(GameBaseConfig
															.getInstance()
															.getChannelId())
											|| "0002935"
													.equals(GameBaseConfig
															.getInstance()
															.getChannelId())
											|| "0002533".equals(GameBaseConfig
													.getInstance()
													.getChannelId())
											|| "4000000".equals(GameBaseConfig
													.getInstance()
													.getChannelId())
											|| "0002948".equals(GameBaseConfig
													.getInstance()
													.getChannelId())
											|| "0003040"
													.equals(GameBaseConfig
															.getInstance()
															.getChannelId())
											|| "0000699"
													.equals(GameBaseConfig
															.getInstance()
															.getChannelId()) || "0002983"
												.equals(GameBaseConfig
														.getInstance()
														.getChannelId()))) {

							} else {
								GLog.i("首次自动登录失败 再调一次登录");
								if (mDialog != null) {
									mDialog.dismiss();
								}
								showLogin(context, mcallback);
							}
							isFirst = true;
						}
					}
				}
			}
		});
	}
}
