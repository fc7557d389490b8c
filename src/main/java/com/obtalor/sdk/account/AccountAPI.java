/*
 * Routes account login through a lazily looked-up "account" module and wraps the caller's
 * callback, so the result data gets the module's platform added and the username is kept in static
 * state. getAccountImpl caches the module once a lookup returns non-null. If no module is found,
 * showLogin answers null, null. setUserId and a successful login both overwrite the stored name
 * that getLoginResultInfo returns.
 */
package com.obtalor.sdk.account;

import android.content.Context;
import android.text.TextUtils;

import com.obtalor.sdk.account.inf.IAccount;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.module.ModuleManager;

import org.json.JSONObject;

public class AccountAPI {

	private static IAccount mAccountImpl = null;
	private static final String MODULE_NAME = "account";
	private static String login_username = "";

	public static void setUserId(String userId) {
		login_username = userId;
	}

	private static IAccount getAccountImpl() {
		if (mAccountImpl == null) {
			mAccountImpl = (IAccount) ModuleManager.getInstance().getModule(
					MODULE_NAME);
		}
		return mAccountImpl;
	}

	public static boolean checkHasAccount(Context context) {
		IAccount impl = getAccountImpl();
		if (impl == null) {
			return false;
		} else {
			return true;
		}
	}

	public static void showLogin(final Context context,
			final GAction2<String, JSONObject> callback) {
		GLog.i("AccountAPI showLogin");

		final IAccount impl = getAccountImpl();
		if (impl == null) {
			if (callback != null) {
				callback.onResult(null, null);
			}
			return;
		}

		GAction2<String, JSONObject> cbWrapper = new GAction2<String, JSONObject>() {
			@Override
			public void onResult(String value1, JSONObject value2) {
				GLog.d("渠道登录回调处理");
				GLog.d("uname =" + value1);

				if (value2 != null) {
					GLog.d("data =" + value2.toString());
					try {
						// Adds the module's platform under "plat" before the caller sees the data;
						// any failure is printed and ignored.
						value2.put("plat", impl.getPlat());
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}

				if (!TextUtils.isEmpty(value1)) {
					login_username = value1;
					// Logs the login only when the data has "impl" equal to 1; a missing key
					// counts as 0.
					if (value2.optInt("impl", 0) == 1) {
						AppLog.reportAccountLoginLog(value1, impl.getPlat());
					}
				}

				if (callback != null) {
					callback.onResult(value1, value2);
				}

			}
		};
		impl.showLogin(context, cbWrapper);
	}

	public static String getLoginResultInfo(){
		return login_username;
	}
	
	

}
