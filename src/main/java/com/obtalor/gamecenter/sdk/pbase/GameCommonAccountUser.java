/*
 * Implements IGameUser with an explicit account login. setLoginParam must be called before
 * doLogin, which passes the stored LoginParam to AccountBiz.accountLogin. It copies the resulting
 * Account into a UserData, registers that with p307 UserMgr and keeps the Account in memory. The
 * uid, nickname, nickname-sync and base-parameter methods read only that in-memory account, so
 * before a successful login they return "" or do nothing.
 */
package com.obtalor.gamecenter.sdk.pbase;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.models.Account;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.user.LoginParam;

import org.json.JSONObject;

public class GameCommonAccountUser implements IGameUser {
	
	private LoginParam mLoginParam;
	private Account mCurrentLoginAccount; 
	
	public void setLoginParam(LoginParam param){
		this.mLoginParam = param;
	}
	
	/**
	 * Returns null on failure without clearing the stored account, so an earlier successful login
	 * stays current. The token is always empty, and the uuid is read without creating a new one.
	 */
	@Override
	public UserData doLogin() {
		Account account = AccountBiz.getInstance().accountLogin(mLoginParam);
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
		com.obtalor.gamecenter.sdk.p307.UserMgr.setCurrentLoginUser(user);
		
		// Saved only after registration with UserMgr; every later getter in this class depends on
		// it.
		mCurrentLoginAccount = account;
		return user;
	}

	private Account getLastLoginAccount(){
		return mCurrentLoginAccount;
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

	/**
	 * Updates the in-memory account and persists it through saveLoginRecord.
	 */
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
	 * Adds "aid" only when an account is logged in. JSON errors are ignored, so json keeps
	 * whatever was already put.
	 */
	@Override
	public void fillBaseParams(JSONObject json) {
		try {
			Account account = getLastLoginAccount();
			if (account != null) {
				json.put("aid", account.aid);
			}
		} catch (Exception e) {
		}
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
