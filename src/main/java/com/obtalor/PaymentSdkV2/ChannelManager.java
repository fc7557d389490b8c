/*
 * Finds a platform adapter that offers a channel login and shows its login dialog. The adapter's
 * result is converted into an IChannelLoginResult that also carries the adapter's platform name.
 * When no adapter qualifies, the caller still receives isSuccess true, with an empty user name and
 * hasImpl false. Callers must check hasImpl to tell that case apart from a real login.
 */
package com.obtalor.PaymentSdkV2;

import com.obtalor.PaymentSdkV2.inf.IChannelLogin;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.PaymentSdkV2.model.PlatformManager;
import com.obtalor.sdk.account.inf.IChannelLoginResult;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.inf.GAction;

public class ChannelManager {
	//渠道管理、渠道登录框 	
	public static IChannelLogin getChannelLoginImpl() {
		// A one-element array lets the anonymous callback store the adapter, because a captured
		// local must be final.
		final IChannelLogin mRet[] = new IChannelLogin[1];
		PlatformManager.forEach(new PlatformManager.PlatformCallback() {
			@Override
			public boolean onResult(String platform, PlatformAdapter adapter) {
				GLog.i("1111platform="+platform);
				if (adapter.hasChannelLogin()) {
					mRet[0] = adapter;
					// Returning true reports a match to forEach; adapters without a channel login
					// return false and are not stored.
					return true;
				}
				return false;
			}
		});
		return mRet[0];
	}
	/**
	 * 显示渠道登录框
	 */
	public static void showChannelLogin(final GAction<IChannelLoginResult> call) {
		final IChannelLogin  adapter = getChannelLoginImpl();
		if(adapter == null){
			GLog.i("adapter is null");
			IChannelLoginResult cr = new IChannelLoginResult();
			cr.isSuccess = true;
			cr.username = "";
			cr.msg = "";
			cr.hasImpl = false;
			call.onResult(cr);
			return;
		}
        else{
			GLog.i("adapter is not null");
			adapter.showChannelLogin(new GAction<com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult>() {
				@Override
				public void onResult(com.obtalor.PaymentSdkV2.channelLogin.ChannelLoginResult data) {
					IChannelLoginResult result = new IChannelLoginResult();
					// A null reply becomes a failure, with username and msg left unset.
					if(data ==null) {
						result.isSuccess = false;
					}
					else{
					   result.isSuccess = data.isSuccess;
						result.username = data.username;
						result.msg = data.msg;
					}
					// The platform name is set in both branches, including on failure.
					result.platname = adapter.getPlatName();
					call.onResult(result);
				}
			});
		}
	}

}
