/*
 * Turns the account-deletion state in a login response into a tip dialog, and confirms a deletion
 * request the player has submitted. handleLogoffInfo chooses one of three private handlers by the
 * response status. Each handler fills a message template and passes it to showtipDialog, which
 * shows the dialog on the main thread. In the success, pending and submitted cases the dialog's
 * button ends the process, so the game cannot go on past them; the failure dialog only informs the
 * player.
 */
package com.obtalor.sdk.accountlogoff;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.CommontipsDialog;
import com.obtalor.sdk.inf.GAction;

import org.json.JSONObject;

public class LogoffAPI {
	/**
	 * Message templates; the XXX placeholder is replaced with the game number or the failure
	 * reason before display.
	 */
	private static String sucinfo = "您的账号(游戏编号：XXX)已删除，由于当前应用属于单机游戏，您需要卸载重新安装才能清除游戏在设备中的本地数据";
	private static String failinfo = "您的账号删除审核失败，失败原因:XXX，您可以重新提交删除申请，或者继续游戏";
	private static String logoffing = "您的账号正在删除审核中，无法进入游戏，请您耐心等待系统审核结果！";
	private static String submitIF = "亲爱的玩家您好，您的账号删除申请已提交完成！请您退出游戏耐心等待系统审核！";

	/**
	 * @param logininfo 登陆返回
	 * @param uid       游戏默认编号
	 */
	public static void handleLogoffInfo(String logininfo,String uid) {
		JSONObject resJson;
		try {
			// A malformed response throws here and ends in the catch, so no dialog is shown.
			resJson = new JSONObject(logininfo);
			int status = resJson.optInt("status", 0);
			if (status==2006) {//注销 成功
				LogoffSuc(uid);
			}else if (status==2007) {//注销审核
				Logoffing();
			}else {
				String acc_clear_fail = resJson.optString("acc_clear_fail", "");
				if (!TextUtils.isEmpty(acc_clear_fail)) {
					LogoffFailed(acc_clear_fail);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param uid 游戏内编号
	 */
	private static void LogoffSuc(String uid) {
		sucinfo = sucinfo.replace("XXX", uid);
		showtipDialog("注销", sucinfo, "立即退出", true);
	}

	private static void LogoffFailed(String failedInfo) {
		GLog.i("LogoffFailed ="+failedInfo);
		String info = failinfo.replace("XXX", failedInfo);
		GLog.i("failinfo ="+info);
		showtipDialog("注销", info, "我知道了", false);
	}

	private static void Logoffing() {
		showtipDialog("注销", logoffing, "立即退出", true);
	}

	public static void submitInfo() {
		// Reads the stored login type, or -1 when none was saved.
		int curLoginType = SharePreSaver.get(SDKConfig.getActivity(), "loginsuctype", -1);
		if (GameBaseConfig.getInstance().isOnlineGame() && (curLoginType == 4 || curLoginType == 5)) {
			//微信或者QQ登录 且在线游戏才清理登录缓存
			GLog.i("微信QQ 清理缓存");
			// The certification flag is keyed by this account name, so the name must be read
			// before the account entry is cleared below.
			String username = SharePreSaver.get(SDKConfig.getActivity(), curLoginType + "_account", "11111");
			SharedPreferences sp = SDKConfig.getActivity().getSharedPreferences("IDCardUtil_file",
					Context.MODE_PRIVATE);
			sp.edit().putInt("certifiaction_status" + username, 0).apply();
			SharePreSaver.set(SDKConfig.getActivity(), curLoginType + "_account", "");//清理账号
			SharePreSaver.set(SDKConfig.getActivity(), curLoginType + "_obj", "");//清理登录缓存
			SharePreSaver.set(SDKConfig.getActivity(), "loginsuctype", -1);//登录类型切换默认值
		}
		showtipDialog("信息提交完成", submitIF, "立即退出", true);
	}

	private static void showtipDialog(final String title, final String tipsMsg, final String buttontext, final boolean isExit) {
		GHandler.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				CommontipsDialog.show(title, tipsMsg, buttontext, false, new GAction<Boolean>() {
					@Override
					public void onResult(Boolean data) {
						// Ends the whole process with status 0 once the button is answered, for
						// dialogs that must close the game.
						if (isExit) {
							System.exit(0);
						}
					}
				});
			}
		});
	}
}
