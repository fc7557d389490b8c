/*
 * Implements IGameUser with a fast login through AccountBiz.fastLogin. It turns the Account into a
 * UserData, stores the user's JSON form as serverData and registers it with p307 UserMgr. Unlike
 * the account-based user, it keeps no login state of its own. The uid, nickname and nickname-sync
 * methods resolve the account on every call from Global.curAccount, or else from the last saved
 * login record.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.base.GLog;

import org.json.JSONObject;

public class GameCommonUser implements IGameUser {
	
	@Override
	public UserData doLogin() {
         GLog.i("非50011-307--");
		Account account = AccountBiz.getInstance().fastLogin();
		if (account == null) {
			return null;
		}

		UserData user = new UserData();
		user.ip = account.ip;
		user.isNewReg = account.isNewReg;
		user.time = account.loginTime;
		user.nickname = account.nickname;
		user.token = "";
		user.regTime = account.regTime;
		user.setUid(account.getUid());
		user.uuid = Utils.GetUuidWithoutCreate(SdkAPI.getContext());
		// Built after the other fields are assigned, so the snapshot is taken from the filled-in
		// object; fields assigned after this line would not appear in serverData.
		user.serverData = user.toJson().toString();

		GLog.i("非50011-307 user赋值成功");
		GLog.i("user="+user.toString());
		com.obtalor.gamecenter.sdk.p307.UserMgr.setCurrentLoginUser(user);
		return user;
	}

	/**
	 * Each lookup whose account has a positive regTime also pushes that value into
	 * Global.setRegTime, so merely reading the uid or nickname can update global state. An account
	 * with a regTime of 0 or less is still returned, but not pushed.
	 */
	private Account getLastLoginAccount(){
		Account account = Global.curAccount;
		if (account == null) {
			account = AccountBiz.getInstance().getLastLoginRecord();
		}
		
		if (account != null && account.regTime > 0) {
			Global.setRegTime(account.regTime);
		}
		return account;
	}
	
	@Override
	public String getUid() {
		Account account = getLastLoginAccount();
		if(account != null){
			return account.getUid();
		}
		return "";
	}

	@Override
	public String getNickname() {
		Account account = getLastLoginAccount();
		if(account != null){
			return account.nickname;
		}
		return "";
	}

	@Override
	public void syncLocalNickName(String nick) {
		Account account = getLastLoginAccount();
		if(account == null){
			return;
		}
		account.nickname = nick;
		AccountBiz.getInstance().saveLoginRecord(account);
	}

	/**
	 * Adds nothing, so base parameters stay as the caller built them.
	 */
	@Override
	public void fillBaseParams(JSONObject json) {
		
	}

	/**
	 * Uses the existing UUID when it is non-empty, and calls UserMgr.getUUID only when that lookup
	 * returns null or "".
	 */
	@Override
	public String getUUID() {
		String oldUUID = com.obtalor.gamecenter.sdk.p307.UserMgr.getUUIDWithoutCreate();
		String uuid;
		if (!TextUtils.isEmpty(oldUUID)) {
			uuid = oldUUID;
		} else {
			uuid = com.obtalor.gamecenter.sdk.p307.UserMgr.getUUID();
		}
		return uuid;
	}

	@Override
	public String updateUserInfo(String nickname, String phoneNumber) {
        return AccountBiz.getInstance().updateUser(nickname, phoneNumber);
	}
	
	
}
