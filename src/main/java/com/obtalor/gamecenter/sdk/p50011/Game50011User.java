/*
 * Adapts the account module to the game-facing user interface. doLogin blocks on GameAPI until an
 * account login ends, notifies AccMgr, then copies the account's fields into a new UserData. The
 * uid and server id lookups follow the guest flag in AccGuestLoginData: guest data when it is set,
 * AccUserLoginData otherwise. Nickname reads and edits go through AccMgr's logged-in user.
 */
package com.obtalor.gamecenter.sdk.p50011;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.p307.UserMgr;
import com.obtalor.gamecenter.sdk.p50011.acc.AccMgr;
import com.obtalor.gamecenter.sdk.p50011.acc.AccNet;
import com.obtalor.gamecenter.sdk.p50011.guest.AccGuestLoginData;
import com.obtalor.gamecenter.sdk.pbase.IGameUser;
import com.obtalor.gamecenter.sdk.pbase.UserData;
import com.obtalor.sdk.base.GLog;

import org.json.JSONObject;

public class Game50011User implements IGameUser {

    @Override
    public UserData doLogin() {
        // Blocks until login ends; a null result means no user, and null is returned without
        // notifying AccMgr.
        AccUser aUser = GameAPI.waitForUserLogin();
        if (aUser != null) {
            /*
            账号登录成功回调
             */
            try {
                // A failure here is only printed, so the UserData is still built and returned.
                AccMgr.getInstance().onLoginSuccess(aUser);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            UserData user = new UserData();
            user.nickname = aUser.nickname;
            user.token = aUser.token;
            user.setUid(aUser.getUid());
            user.uuid = aUser.uuid;
            user.pwd = aUser.pwd;
            user.username = aUser.username;
            user.isNewReg = aUser.isNewReg;
            user.time = aUser.time;
            user.ip = aUser.ip;
            user.regTime = aUser.regTime;
            return user;
        }else{
        	return null;
        }
    }

    /**
     * 获取当前登录用户id
     */
    @Override
    public String getUid() {
        // When the guest flag is set, the guest guid is returned even if platform login data also
        // exists.
        if (AccGuestLoginData.Instance().getGuestLogin()) {
            return AccGuestLoginData.Instance().getGuid();
        } else {
            return AccUserLoginData.Instance().getGuid();
        }
    }
    
	@Override
	public String getUUID() {
		return UserMgr.getUUID();
	}

    /**
     * 获取当前登录用户昵称
     */
    @Override
    public String getNickname() {
        AccUser user = AccMgr.getInstance().getLoginedUser();
        if (user == null) {
            GLog.i("user is null");
            // Callers get an empty string, not null, when nobody is logged in.
            return "";
        }
        return user.nickname;
    }

    @Override
    public void syncLocalNickName(String nick) {
        AccUser user = AccMgr.getInstance().getLoginedUser();
        if (user == null) {
            return;
        }
        user.nickname = nick;
        // Re-runs login-success handling with the renamed user so AccMgr holds the new nickname.
        AccMgr.getInstance().onLoginSuccess(user);
    }

    @Override
    public void fillBaseParams(JSONObject json) {
        try {
            String username = AccUserLoginData.Instance().getPlatUserName();
            // Null or empty values are left out rather than sent as empty fields.
            if (!TextUtils.isEmpty(username)) {
                json.put("username", username);
            }

            String aid = AccUserLoginData.Instance().getPlatUserId();
            if (!TextUtils.isEmpty(aid)) {
                json.put("aid", aid);
            }

            // If a put throws, fields added so far stay in the JSON and the error is only printed.
            json.put("is_visitor", AccGuestLoginData.Instance().getGuestLogin() ? "1" : "0");

            json.put("server_id", AccGuestLoginData.Instance().getGuestLogin() ? AccGuestLoginData.Instance()
                .getServerID() : AccUserLoginData.Instance().getServerID());

            String platName = AccUserLoginData.Instance().getmPlatType();
            if (!TextUtils.isEmpty(platName)) {
                json.put("third_plat", platName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public String updateUserInfo(String nickname,String phoneNumber){
    	// Uses a new AccNet on each call and returns its result unchanged.
    	return new AccNet().updateUser(nickname,phoneNumber);
    }
}
