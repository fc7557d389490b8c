/*
 * Keeps one static callback for channel login results; each showLogin call replaces the previous
 * callback and only logs, without starting a login.
 */
package com.obtalor.sdk.account;

import com.obtalor.sdk.account.inf.IChannelLoginResult;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.inf.GAction;

public class LoginManager {

	public static GAction<IChannelLoginResult> mcallback = null;

	public static void showLogin(GAction<IChannelLoginResult> callback) {

		GLog.d("设置showLogin 11111");

		mcallback = callback;
	}




}
