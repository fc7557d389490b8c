/*
 * Declares the account module contract: show a login UI that reports a string and a JSON result,
 * and name the platform type.
 */
package com.obtalor.sdk.account.inf;

import android.content.Context;

import com.obtalor.sdk.base.inf.IModule;
import com.obtalor.sdk.inf.GAction2;

import org.json.JSONObject;

public interface IAccount extends IModule {
	public abstract void showLogin(Context mcontext, GAction2<String, JSONObject> callback2);
	/**
	 * 平台类型
	 * */
	public abstract String getPlat();
}
