/*
 * Adapts the account layer to the IGameUser interface. Login goes to UserBiz, user identity,
 * nickname and device UUID are read from and written back through UserMgr's cache, and profile
 * updates go to AccountBiz.
 */
package com.obtalor.gamecenter.sdk.p307;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.biz.AccountBiz;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.gamecenter.sdk.pbase.IGameUser;
import com.obtalor.gamecenter.sdk.pbase.UserData;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;

import org.json.JSONObject;

public class Game307User implements IGameUser {

    @Override
    public UserData doLogin() {
        GLog.i("is307Offline");
        return UserBiz.login();
    }

    @Override
    public String getUid() {
        // A cached guest UID wins; otherwise the cached user's UID is used only when that user has
        // no username. For example, uid "u1" with username "bob" falls through, and the method
        // returns whatever empty or null value the guest cache gave.
        String uid = UserMgr.getCachedGuestUID();
        if (!TextUtils.isEmpty(uid)) {
            GLog.i("getGuestUid new >>>" + uid);
        } else {
            UserData user = UserMgr.getUserWithCache();
            if ((user != null) && !TextUtils.isEmpty(user.getUid()) && TextUtils.isEmpty(user.username)) {
                uid = user.getUid();
            }
        }

        return uid;
    }

    @Override
    public String getNickname() {
        // 获取当前登录账号的昵称
        UserData data = UserMgr.getCurrentLoginUser();
        if (data == null) {
            return "";
        }

        return data.nickname;
    }

    /**
     * 同步本地的昵称到当前的登录账号中
     */
    @Override
    public void syncLocalNickName(String nick) {
        UserData data = UserMgr.getCurrentLoginUser();
        if (data == null) {
            return;
        }

        // The nickname is assigned before the toJson check, so a null JSON leaves the change on
        // the object but does not save it.
        data.nickname = nick;
        JSONObject json = data.toJson();
        if (json == null) {
            return;
        }

        UserMgr.saveUserInfo(json.toString());

    }

    @Override
    public String getUUID() {
        String uuid;
        String oldUUID = Utils.GetUuidWithoutCreate(SDKConfig.getApp());
        // A UUID already stored on the device is copied into UserMgr so both places hold the same
        // value.
        if (!TextUtils.isEmpty(oldUUID)) {
            // 若本地已存在uuid，则直接使用
            uuid = oldUUID;
            UserMgr.setUUID(uuid);
        } else {
            uuid = UserMgr.getUUID();
        }

        return uuid;
    }

    @Override
    public void fillBaseParams(JSONObject json) {
    }

    @Override
    public String updateUserInfo(String nickname, String phoneNumber) {
        return AccountBiz.getInstance().updateUser(nickname, phoneNumber);
    }

}
