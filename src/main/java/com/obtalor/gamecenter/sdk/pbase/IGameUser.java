/*
 * Declares the user contract implemented by GameCommonUser and GameCommonAccountUser. In both,
 * doLogin returns null on failure, and getUid and getNickname return "" when no account is known.
 */
package com.obtalor.gamecenter.sdk.pbase;

import org.json.JSONObject;

public interface IGameUser {
	
	/**
	 * 执行真正的登录逻辑。
	 */
	public UserData doLogin();
	
	public String getUid();
	public String getNickname();
	public void syncLocalNickName(String nick);
	
	/**
	 * 如果你想在获取基础参数的时候，添加一些其他的参数，请添加到json中。
	 */
	public void fillBaseParams(JSONObject json);
	
	public String getUUID();
	
	public String updateUserInfo(String nickname, String phoneNumber);
}
