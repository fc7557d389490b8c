/*
 * Login contract that takes extra LoginParam input and returns a UserModel.
 */
package com.obtalor.sdk.user;

import android.content.Context;

import com.obtalor.sdk.user.model.UserModel;

public interface IParamUser {
	public UserModel doLogin(Context context, LoginParam loginParam);
}
