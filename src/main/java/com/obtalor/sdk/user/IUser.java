/*
 * Module interface for user accounts: logging in, reading the current user, nickname and ids, and
 * syncing or updating nickname and phone number.
 */
package com.obtalor.sdk.user;

import android.content.Context;

import com.obtalor.sdk.base.inf.IModule;
import com.obtalor.sdk.user.model.UserModel;

public interface IUser extends IModule {
	public UserModel doLogin(Context context) ;
	
	public UserModel getCurrentLoginedUser() ;

	public String getNickname() ;
	
	public String getUid();
    
    public String getUuid() ;
    
    public void syncLocalNickName(String nickName);

	public String updateUserInfo(String nickname, String phoneNumber) ;
}
