package com.obtalor.gamecenter.sdk.offline.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obtalor.gamecenter.sdk.offline.utils.Log;

/**
 * 监听 Home 键（短按/长按），通过系统关闭对话框广播判断
 */
public class HomeWatcher {
	private static final String TAG = "HomeWatcher";
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	private final Context mContext;
	private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	private OnHomePressedListener mListener;
	private BroadcastReceiver mReceiver;

	public HomeWatcher(Context context) {
		mContext = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		if (mReceiver != null || mContext == null)
			return;
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || mListener == null)
					return;
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				Log.i(TAG, "reason=" + reason);
				if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
					mListener.onHomePressed();
				} else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
					mListener.onHomeLongPressed();
				}
			}
		};
		mContext.registerReceiver(mReceiver, mFilter);
	}

	public void stopWatch() {
		if (mReceiver == null)
			return;
		try {
			mContext.unregisterReceiver(mReceiver);
		} catch (Exception e) {
			Log.printStackTrace(e);
		}
		mReceiver = null;
	}
}
