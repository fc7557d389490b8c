/*
 * Holds the single process-wide record of the logged-in account and reacts to login results.
 * onLoginSuccess compares the incoming user's UID with the one held, flags a change and reports it
 * to the Unity side through sendUidMsgUnity, saves account-type users through AccRecord, and only
 * then replaces the held user. getLastLoginLTAccount reads that saved record back.
 */
package com.obtalor.gamecenter.sdk.p50011.acc;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.p50011.AccUser;
import com.obtalor.gamecenter.sdk.p50011.AccUserLoginData;

import org.json.JSONObject;

/**
 * Acc帐号操作相关管理的管理者 单例模式
 */
public class AccMgr {
	/**
	 * Created lazily by getInstance on its first call.
	 */
	private static AccMgr instance = null;
	/**
	 * Replaced only by a non-null user in onLoginSuccess; a failed login leaves the previous user
	 * in place.
	 */
	private AccUser mLoginUser;

	private AccMgr() {
	}

	public static AccMgr getInstance() {
		if (instance == null) {
			instance = new AccMgr();
		}
		return instance;
	}

	/**
	 * 当前登录的用户，未登录时为null
	 */
	public AccUser getLoginedUser() {
		return mLoginUser;
	}

	public boolean isAccountLogin() {
		if (mLoginUser == null) {
			return false;
		}

		// A user with an empty username counts as not logged in.
		return !"".equals(mLoginUser.username);
	}

	public void onLoginSuccess(AccUser user) {
		// 登录错误
		if (user == null) {
			Utils.tryShowToast("登录失败");
			return;
		}

		// 登录成功，做些业务处理
		Utils.tryShowToast("当前登录账号["
				+ user.getUid()
				+ ", "
				+ (user.userType == AccUser.USER_GUEST ? "游客登录" : user.username)
				+ "]");

		AccUserLoginData.Instance().setGuid(user.getUid());
		// 记录是否是切换登录的特殊标记位，需额外处理
		user.isLoginUIDChanged = 0;
		// uid不一样
		String oldUID = "";
		// Empty defaults stand for "no user" on either side of the comparison.
		String newUID = "";
		if (mLoginUser != null) {
			oldUID = mLoginUser.getUid();
		}
		if (user != null) {
			newUID = user.getUid();
		}
		// Example: with no previous user and a new UID "1001", "" differs from "1001", so the flag
		// becomes 1 and the notification carries a null old user.
		if (!oldUID.equals(newUID)) {
			user.isLoginUIDChanged = 1;

			// 通知Unity UID变化
			sendUidMsgUnity(mLoginUser, user);
		}

		// 保存普通账号的登录信息
		if (user.userType == AccUser.USER_ACCOUNT) {
			// Only account-type users are saved, so a guest login never overwrites the last saved
			// account.
			AccRecord.saveString("last_account_login_user",
					user.toJson().toString());
		}		
		// Assigned last so the comparison and notification above still see the previous user.
		mLoginUser = user;
	}

	public AccUser getLastLoginLTAccount() {
		String strLastLoginLT = AccRecord.getString(
				"last_account_login_user", "");
		// No saved record yields null.
		if (TextUtils.isEmpty(strLastLoginLT)) {
			return null;
		}

		return AccUser.Parse(strLastLoginLT, false);
	}

	/**
	 * 通知Unity UID切换事件给Unity处理
	 * 
	 * @param oldUser
	 * @param newUer
	 */
	private void sendUidMsgUnity(AccUser oldUser, AccUser newUer) {
		// In test mode no message is sent.
		if (Global.isTest) {
			return;
		}

		try {
			JSONObject json = new JSONObject();
			// A missing user is sent as an empty string instead of JSON.
			json.put("old", oldUser == null ? "" : oldUser.toJson().toString());
			json.put("new", newUer == null ? "" : newUer.toJson().toString());
			SingleAPI.sendMessageToUnity("SDKLinkUI", "OnUIDChanged",
					json.toString());
		} catch (Exception e) {
			// Failures are only logged, and the login flow continues.
			Log.i("Unity", "send error " + e.toString());
			e.printStackTrace();
		}
	}
}
