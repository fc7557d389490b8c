/*
 * Acts as the static entry point a game calls for payments, channel login, real-name checks and
 * exit, and also serves as an app module whose lifecycle hooks build and start the payment
 * platforms. onLoad builds every platform through PlatformManager. onCreateActivity then runs a
 * one-time startup that saves the game start time and calls onCreate on each platform adapter. A
 * charge request goes to PayLogic; its result passes through OrderChecker before the checked code
 * is sent to Unity and handed to the adapter of the platform that handled it. Static flags shared
 * across calls guard the one-time setup, debounce exit and record whether networks were switched
 * by code.
 */
package com.obtalor.PaymentSdkV2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.games.gp.sdks.ad.util.FAProperty;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult;
import com.obtalor.PaymentSdkV2.config.CertifiactionConfig;
import com.obtalor.PaymentSdkV2.model.PayResult;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.PaymentSdkV2.model.PlatformManager;
import com.obtalor.sdk.account.inf.IChannelLoginResult;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.applog.PayLogManager;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.impl.DefaultAppActivity;
import com.obtalor.sdk.base.inf.IModule;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.base.utils.TelephonyUtil;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.user.UserAPI;
import com.migugame.cpsdk.MiguGame;
import com.ss.union.game.sdk.v.core.VGameCore;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class  PaymentJoy extends DefaultAppActivity implements IModule {

	private static final String VERSION = "PaymentSDK v6.5.0.0";

	/**
	 * Set by doOnCreate on its first run and never reset, so the start-time write and platform
	 * startup happen only once per process.
	 */
	private static boolean hasoncrese = false;
	/**
	 * Guard for initOperator1, so each platform adapter's onCreate is invoked at most once per
	 * process.
	 */
	private static boolean hasInitOperator = false;

	/**
	 * Never assigned in the shown code, so getBwc always reports false.
	 */
	private static boolean isBwc = false;

	/**
	 * Cache for the channel id read by getChannelpaysmall; while it is empty, the next call reads
	 * the property again.
	 */
	public static String mChannelSmallname = "";

	/**
	 * Set when setMobileNet's reflective call succeeds; the common exit dialog checks it to switch
	 * networks off before quitting.
	 */
	private static boolean isOpenNetByCode = false;

	/**
	 * Filled lazily from the helpabout asset by gethelpstr and getaboutstr.
	 */
	private static String helpstr = "";
	private static String aboutstr = "";

	/**
	 * Exit debounce: set when an exit flow starts and cleared by a timer 2000 ms later, so
	 * repeated exit requests in that window are ignored.
	 */
	private static boolean isexit = false;

	/**
	 * Forwards the code to Unity only when the Unity player class can be loaded; in both paths the
	 * pay logs are flushed 3000 ms later through PayLogManager.send.
	 */
	private static void sendToGame(int restblt) {
		try {

			// When this class is absent, Class.forName throws, so the Unity message is skipped and
			// the catch path schedules the log send instead.
			Class.forName("com.unity3d.player.UnityPlayer");
			UnityHelper.sendMessageToUnity("JavaInterface", "handleResult", "" + restblt);

		} catch (Throwable e) {

			try {
				e.printStackTrace();
			} finally {
				try {
					GHandler.waitForSecondMillis(new Runnable() {

						@Override
						public void run() {
							PayLogManager.send();
						}
					}, 3000);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			// Returning here keeps the scheduling below from running as well, so the failure path
			// queues only one delayed send.
			return;
		}

		try {
				GHandler.waitForSecondMillis(new Runnable() {

					@Override
					public void run() {
						PayLogManager.send();
					}
				}, 3000);
			}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Logs the result, then lets OrderChecker decide the final code. The game receives that
     * checked code, while the adapter and the event report use the raw result.code, where 1 means
     * success; for example, code 1 for chargeId 5 reports "_paySuccess" with "5".
     */
    private static void callPaymentCallback(final PayResult result) {
        try {
            // Wrapped on its own so that a failure while formatting cannot stop the result from
            // being checked and delivered.
            GLog.formatI("计费点%d, 价格: %f, 支付结果为: %d, 平台: %s, 订单: %s, 消息: %s", result.chargeId, result.price, result.code, result.platform, result.orderId, result.message);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            OrderChecker.doCheck(result.code, result.chargeId, result.orderId, result.platform, new GAction<Integer>() {
                @Override
                public void onResult(Integer code) {
                    sendToGame(code);
                    try {
                        PlatformAdapter adapter = PlatformManager.get(result.platform);
                        // An unknown platform returns from onResult here, which also skips the
                        // success or failure event report below.
                        if(adapter == null){
                            return;
                        }

                        adapter.onPayResult(result.code == 1, result);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    if (result.code == 1) {
                        AppLog.reportSDKEvents("_paySuccess", "" + result.chargeId);
                    } else {
                        AppLog.reportSDKEvents("_payFail", "" + result.chargeId);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

	/**
	 * Returns the application context from SDKConfig rather than an Activity; callers use it for
	 * assets, system services and preferences.
	 */
	public static Context getActivity() {
		return SDKConfig.getApp();
	}

	public static void onCreate(Activity act) {
	}

	public static String getPcardType(Activity act) {
		return TelephonyUtil.getOpName();
	}

	/**
	 * A null context is rejected before the flag is set, so a later call with a real activity can
	 * still initialize.
	 */
	private static void doOnCreate(final Context activity) {

		GLog.i(">>>>>>>>>> 版本号：" + "PaymentSDK v6.5.0.0" + " <<<<<<<<<<");
		GLog.i(">> onCreate()");

		if (activity == null) {
			GLog.i(">> onCreate() activity is null");
			return;
		}

		if (hasoncrese) {
			return;
		}

		hasoncrese = true;

		try {

			// The preferences file is named after the package and opened in mode 0 (private);
			// apply stores the start time in milliseconds asynchronously.
			SharedPreferences sharpre = activity.getSharedPreferences(activity.getPackageName(), 0);
			Editor edit = sharpre.edit();
			edit.putLong("startGameTimeSDK", System.currentTimeMillis());// 返回毫秒
			edit.apply();
			// Platforms start only after the start time is stored; hasoncrese is already true, so
			// if either step throws, setup is not retried.
			initOperator1();
            PayLogManager.flush();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static synchronized void initOperator(Activity act) {
		GLog.i("initOperator");
	}

	/**
	 * Synchronized together with the flag check, so concurrent callers cannot start the platforms
	 * twice.
	 */
	private static synchronized void initOperator1() {
		GLog.i("initOperator1");
		if (hasInitOperator) {
			GLog.i("已经初始化");
			return;
		}

		hasInitOperator = true;
		GLog.i(">> PaymentJoy.initSdk()55555");

		try {
			// The callback returns false for every platform, unlike the true returned by the login
			// and real-name lookups below; adapter callbacks here are only logged.
			PlatformManager.forEach(new PlatformManager.PlatformCallback() {
				@Override
				public boolean onResult(final String platform, final PlatformAdapter adapter) {
					adapter.onCreate(getActivity(), new PaymentCallback() {
						@Override
						public void onCallback(int code, String message, Object data) {

							GLog.i("callback11:" + code + "|" + message + "|" + data + "platform" + platform);

						}
					});
					return false;
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
			GLog.i("初始化失败：" + e.getMessage());
		}
	}

	//是否为运营商用户
	private static boolean isOperator() {
		// Membership in four fixed channel ids decides this; setMobileNet changes networks only
		// for channels outside this list.
		String channid = getcid();
		if(channid.equals("1000000") || channid.equals("2000000") || channid.equals("0002160") || channid.equals("0001582") ){return true;} else{return false;}
	}

	public static void setMapid(int mapid) {
	}

	public static boolean getBwc() {
		GLog.i("getBwc =" + isBwc);
		return isBwc;
	}

	public static String getBwcCode() {
		return "0";
	}

	/**
	 * A new Timer on each call clears isexit on the timer's own thread after 2000 ms.
	 */
	private static void waitExitSecond() {
		Timer autocount = new Timer();
		autocount.schedule(new TimerTask() {
			public void run() {
				isexit = false;
			}
		}, 2000);
	}

	/**
	 * The second argument is ignored; this overload forwards to the single-argument charge.
	 */
	public static void doCharge(int jniid, String yinpin) {
		doCharge(jniid);
	}


	/**
	 * Charges with an empty activity id; PayLogic's boolean is ignored, and the PayResult goes
	 * through the checked callback path.
	 */
	public static void doCharge(int jni) {

		GLog.i("product docharge");
		PayLogic.doCharge(jni,"",new GAction2<Boolean, PayResult>() {
			@Override
			public void onResult(Boolean aBoolean, PayResult ret) {
				callPaymentCallback(ret);
			}
		});
	}

	/**
	 * chargeIndex defaults to 1 and activity_id to "1", so {"chargeIndex":3} charges index 3 with
	 * activity "1". Malformed JSON is caught and logged, and no result reaches the game.
	 */
	public static void doCharge(String json) {
		GLog.i(" docharge =" + json);
		try {
			JSONObject object = new JSONObject(json);
			PayLogic.doCharge(object.optInt("chargeIndex", 1), object.optString("activity_id", "1"), new GAction2<Boolean, PayResult>() {
				@Override
				public void onResult(Boolean aBoolean, PayResult ret) {
					callPaymentCallback(ret);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String getPayType() {
		return "CHANNEL";
	}

	/**
	 * Reads channelId from the cinfo property through FAProperty on first use; any exception
	 * leaves the cache empty, so a later call tries again.
	 */
	public static String getChannelpaysmall() {
		if (TextUtils.isEmpty(mChannelSmallname)) {
			try {
				mChannelSmallname = FAProperty.getProperty(getActivity(), "cinfo").getProperty("channelId");
			} catch (Exception e) {
				mChannelSmallname = "";
			}
		}

		return mChannelSmallname;
	}

	/**
	 * Moves onto the UI thread because exit may show dialogs, and the isexit check and set happen
	 * on that thread; exitgame receives null for its runnable.
	 */
	private static void preExitGame(final Activity act, final String ondestory) {
		GLog.i(">> preExitGame()111");
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GLog.i(">> preExitGame()222");
				if(isexit){
					GLog.i(">> preExitGame()333");
					return;
				}
				isexit = true;
				waitExitSecond();
				GLog.i(">> preExitGame()444");
				exitgame(act,null,ondestory);
			}
		});
	}

	/**
	 * The "common" exit adapter shows the SDK's own confirm dialog; any other name hands exit to
	 * that platform adapter, and if no adapter matches, nothing happens. Adapter code 100 exits at
	 * once, 103 asks with a similar dialog that has no network restore or vendor shutdown, and
	 * other codes are ignored.
	 */
	private static void exitgame(final Activity act, final Runnable exit,final String ondestory){
			GLog.i(">> preExitGame()");
			String exitadpeter = PlatformManager.getExitAdapter(act);
			if (!TextUtils.isEmpty(exitadpeter)&&"common".equals(exitadpeter)) {
				AlertDialog mAlertDialog = new AlertDialog.Builder(act).setCancelable(false).setTitle("退出").setMessage("是否确定退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Switches networks off only if setMobileNet enabled them by code earlier,
						// then clears the flag.
						if (isOpenNetByCode) {
							setMobileNet(SDKConfig.getActivity(), false);
							isOpenNetByCode = false;
						}
						// ondestory names a Unity target that receives "1"; it is empty when
						// exitGame is used, so no message is sent.
						if (!TextUtils.isEmpty(ondestory)) {
							UnityHelper.sendMessageToUnity(ondestory, "1");
						}
						// Each vendor shutdown runs only if its platform class loads; otherwise
						// Class.forName throws and that shutdown is skipped.
						try {
							Class.forName("com.obtalor.PaymentSdkV2.model.PlatformMOMOYU");
							GLog.i("momoyu ondestory");
							VGameCore.exit();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							Class.forName("com.obtalor.PaymentSdkV2.model.PlatformMIGUYUN");
							GLog.i("miguGame ondestory");
							MiguGame.getInstance().onDestroy(act);
						} catch (Exception e) {
							e.printStackTrace();
						}

						act.finish();
						// finish followed by System.exit ends the process, so nothing after this
						// point runs.
						System.exit(0);
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
				mAlertDialog.setCanceledOnTouchOutside(false);
				mAlertDialog.show();
			} else {
				GLog.i(">> exitadpeter3:"+exitadpeter);
				PlatformAdapter adpate = PlatformManager.get(exitadpeter);
				if(adpate==null){
					return;
				}
				adpate.exitGame(new PaymentCallback() {
					@Override
					public void onCallback(int id, String message, Object data) {
						GLog.i(id+"|"+message);
						switch (id) {
							case 100:
								if (!TextUtils.isEmpty(ondestory)) {
									UnityHelper.sendMessageToUnity(ondestory, "1");
								}
								act.finish();
								System.exit(0);

								break;
							case 103:

								AlertDialog mAlertDialog = new AlertDialog.Builder(act).setCancelable(false).setTitle("退出").setMessage("是否确定退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

										if (!TextUtils.isEmpty(ondestory)) {
											UnityHelper.sendMessageToUnity(ondestory, "1");
										}

										act.finish();

										System.exit(0);

									}
								}).setNegativeButton("返回", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
								mAlertDialog.setCanceledOnTouchOutside(false);
								mAlertDialog.show();
								break;
							default:
								break;
						}
					}
				});
			}
	}


    /**
     * Uses the application context's wifi service; failures are only logged.
     */
    private static void toggleWifi(boolean wifi){
        try {
            WifiManager wifiManager=(WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(wifiManager==null){
                return;
            }
            wifiManager.setWifiEnabled(wifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Does nothing for operator channels. Otherwise it sets wifi and mobile data to the same
	 * state, reaching mobile data through the reflective setMobileDataEnabled(boolean) call on
	 * ConnectivityManager. Any throwable, such as a missing method, is logged and leaves
	 * isOpenNetByCode unchanged.
	 */
	public static void setMobileNet(final Activity act, boolean isOpenNet) {
		try {
			if(!isOperator()){

                toggleWifi(isOpenNet);

                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                if(connectivityManager==null){
                    return;
                }

                Class ownerClass = connectivityManager.getClass();

                Class[] argsClass = new Class[1];
                argsClass[0] = boolean.class;

                Method method = ownerClass.getMethod("setMobileDataEnabled", argsClass);

                method.invoke(connectivityManager, isOpenNet);

                isOpenNetByCode = true;

            }

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}



	public static void exitGame(final Activity act) {
		preExitGame(act, "");
	}

	/**
	 * unityCallBackBool names the Unity object that receives "1" just before the process exits.
	 */
	public static void exitGameT(final Activity act, final String unityCallBackBool) {
		preExitGame(act, unityCallBackBool);

	}

	public static boolean isCT() {
		return "CT".equals(TelephonyUtil.getOpName());
	}

	public static boolean isCMuser() {
		return "CM".equals(TelephonyUtil.getOpName());
	}

	/**
	 * True only when manufacturer and brand both start with "Xiaomi" and the device string
	 * contains "HM" anywhere; a null manufacturer gives false.
	 */
	public static boolean isHM() {
		String manufacturer = Build.MANUFACTURER;
		String brand = Build.BRAND;
		String device = Build.DEVICE;

		if (manufacturer != null)

			return (manufacturer.startsWith("Xiaomi") && brand.startsWith("Xiaomi") && device.indexOf("HM") != -1);

		return false;
	}

	public static String getgameid() {

		return getgameid(getActivity());
	}

	/**
	 * The id comes from GameBaseConfig whatever context is passed; concatenating with "" turns the
	 * app id into a string.
	 */
	public static String getgameid(Context con) {

		return GameBaseConfig.getInstance().getAppId() + "";
	}

	public static String getcid() {

		return getcid(getActivity());
	}

	public static String getcid(Context con) {

		return GameBaseConfig.getInstance().getChannelId();
	}

	public static boolean IsHaveInternet(Context act) {
		return Utils.isNetworkAvailable(act);
	}

	public static boolean isMusicon() {
		return true;
	}

	/**
	 * Only channel 0002160 reports that more games are available.
	 */
	public static boolean haveMoreGame() {
		return getcid().equals("0002160") ? true : false;
	}

	public static void startMoreGame(Activity activity) {
	}

	/**
	 * Takes the text between "help=" and the first "about" in the helpabout asset and caches it;
	 * for example, "help=Tap to playabout=" gives "Tap to play". An unreadable asset returns the
	 * still-empty cache, so the next call reads it again.
	 */
	public static String gethelpstr() {
		if (TextUtils.isEmpty(helpstr)) {
			String helpabout = gethelpabout();
			if (helpabout == null) {
				return helpstr;
			}
			int helps = helpabout.indexOf("help=");
			int helpe = helpabout.indexOf("about");
			helpstr = helpabout.substring(helps + 5, helpe);
		}
		return helpstr;
	}

	/**
	 * Takes the text between "about=" and the first "end"; for example, "about=v1 gameend" gives
	 * "v1 game", cached after the first read.
	 */
	public static String getaboutstr() {
		if (TextUtils.isEmpty(aboutstr)) {
			String helpabout = gethelpabout();
			if (helpabout == null) {
				return aboutstr;
			}
			int abouts = helpabout.indexOf("about=");
			int aboute = helpabout.indexOf("end");
			aboutstr = helpabout.substring(abouts + 6, aboute);
		}
		return aboutstr;
	}

	/**
	 * Reads the asset in one read sized by available() and decodes it as UTF-8; any failure is
	 * logged and gives null.
	 */
	private static String gethelpabout() {
		try {

			InputStream in = getActivity().getAssets().open("helpabout");
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			String res = new String(buffer, "UTF-8");
			return res;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}




	/**
	 * Builds every platform at module load, before any activity is created, so doOnCreate has
	 * adapters to start.
	 */
	@Override
	public void onLoad(Application sApplication, String moudleName, String dir) {
		GLog.i("支付模块记载成功");

		PlatformManager.buildAllPlatform();

		return;

	}

	/**
	 * The base class handles the activity first, then the one-time SDK setup runs.
	 */
	@Override
	public void onCreateActivity(Activity act, Bundle data) {
		super.onCreateActivity(act, data);
		doOnCreate(act);
	}


	/**
	 * Platforms without channel login are passed over by returning false; a platform that has it
	 * shows its login and returns true. A null login result counts as failure, and msg always
	 * carries the platform's name.
	 */
	public static void showChannelLogin(final GAction<IChannelLoginResult> Mcallback) {
		PlatformManager.forEach(new PlatformManager.PlatformCallback() {

			@Override
			public boolean onResult(String platform, final PlatformAdapter adapter) {
				GLog.i("渠道登录platform="+platform);
				if(!adapter.hasChannelLogin()){
					return false;
				}

				adapter.showChannelLogin(new GAction<ChannelLoginResult>() {
					@Override
					public void onResult(ChannelLoginResult channelLoginResult) {
						IChannelLoginResult MIC = new IChannelLoginResult();
						if (channelLoginResult ==null){
							MIC.isSuccess=false;
						}else {
							MIC.isSuccess = channelLoginResult.isSuccess;
							MIC.username = channelLoginResult.username;
						}
						MIC.msg = adapter.getPlatName();
						Mcallback.onResult(MIC);
					}
				});
				return true;
			}
		});
	}


	//获取渠道实名
	public static void getChannelCertificationResult(final GAction2<String, ChannelRealNameResult> callback) {
		// The platform name is stored in CertifiactionConfig first. A null result reports "1" with
		// no data and leaves the stored real-name flag, age and username unchanged; otherwise
		// those values are saved and the platform name is passed on.
		PlatformManager.forEach(new PlatformManager.PlatformCallback() {

			@Override
			public boolean onResult(String platform, final PlatformAdapter adapter) {
				adapter.getRealNameResult("",new GAction<ChannelRealNameResult>() {
					@Override
					public void onResult(ChannelRealNameResult channelRealNameResult) {
						CertifiactionConfig.setPlat(adapter.getPlatName());
						if(channelRealNameResult == null){
							callback.onResult("1",null);
							return;
						}
						CertifiactionConfig.setIsRealName(channelRealNameResult.isSuccess);
						CertifiactionConfig.setAge(channelRealNameResult.age);
						CertifiactionConfig.setUsername(channelRealNameResult.username);
						callback.onResult(adapter.getPlatName(), channelRealNameResult);
					}
				});
				return true;

			}
		});
	}



	//显示渠道实名认证

	public static void showChannelCertification(final GAction2<Boolean, Integer> callback) {
		// The real-name screen opens only when the adapter supports channel certification and has
		// not already shown the real-name pay flow; every other case, and a null result, reports
		// (false, 0).
		PlatformManager.forEach(new PlatformManager.PlatformCallback() {

			@Override
			public boolean onResult(String platform, final PlatformAdapter adapter) {

				if(adapter.hasChannelCertification() && !adapter.hasShowChannelRealNamePay()){
					adapter.showChannelRealName("",new GAction<ChannelRealNameResult>() {
						@Override
						public void onResult(ChannelRealNameResult channelRealNameResult) {
							if(channelRealNameResult == null){
								callback.onResult(false,0);
								return;
							}
							callback.onResult(channelRealNameResult.isSuccess, channelRealNameResult.age);

						}
					});
				}else{
					callback.onResult(false,0);
				}
				return true;
			}
		});
	}

    public static String getUid(){
        return UserAPI.getUid();
    }

    /**
     * Queues the order and activity ids in PayLogManager; sendToGame later schedules
     * PayLogManager.send for the queued events.
     */
    public static void setPayLogEvent(String orderID,String activityID){
		PayLogManager.addEvent(orderID,activityID);
	}

}
