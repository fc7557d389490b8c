/*
 * Shows the same modal tips layout as a confirmation dialog, but keeps the confirm button disabled
 * for a short countdown after it opens. setFunction starts a java.util.Timer whose background task
 * lowers endtime once a second and posts MSG_REG_TIME to mHandler. mHandler then updates the
 * button on its own thread. When the count reaches zero, the timer cancels itself and the handler
 * restores the caller's button text, enables the button and colours it green. Either button
 * dismisses the dialog and then reports true or false to the listener.
 */
package com.obtalor.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.inf.GAction;

import java.util.Timer;
import java.util.TimerTask;

public class TipsDialog extends Dialog {

	private GAction<Boolean> listener = null;
	private ImageView button_close = null;
	private Button button_confirm = null;
	private String mTitle = "";
	private String mTipMessage = "";
	private String mBtnMessage = "";
	private boolean mCanClose = false;

	/**
	 * Seconds left in the countdown. It is reset to 4 on every show, written by the timer thread
	 * and read by mHandler.
	 */
	private int endtime = 4;
	private static final int MSG_REG_TIME = 3;
	private static final int MSG_SMS_BUTTON_ENABLE_CHANGED = 4;

	public TipsDialog(Context context, String title, String message, String buttonMessage, boolean canClose, GAction<Boolean> listener) {
		super(context, android.R.style.Theme_Panel);
		this.listener = listener;
		mTitle = title;
		mTipMessage = message;
		mBtnMessage = buttonMessage;
		mCanClose = canClose;
	}

	@Override
	public void show() {
		super.show();
		initView();
		setFunction();
	}

	private void initView() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		View root = getLayoutInflater().inflate(Utils.getLayout(getContext(),"jsdk_base_tips_dialog"), null);
		TextView tvMessage = (TextView) root.findViewById(Utils.getId(getContext(),"tips_body"));
		tvMessage.setText(mTipMessage);
		button_close = (ImageView) root.findViewById(Utils.getId(getContext(),"tips_colse"));
		button_confirm = (Button) root.findViewById(Utils.getId(getContext(),"tips_button"));
		TextView tvTitle = (TextView) root.findViewById(Utils.getId(getContext(),"tips_title"));
		tvTitle.setText(mTitle);

		button_confirm.setText(mBtnMessage);
		button_close.setVisibility(mCanClose ? View.VISIBLE : View.GONE);
		setContentView(root);
	}

	private void setFunction() {
		updacerticationTime();
		button_confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (listener != null)
					listener.onResult(true);
			}
		});
		button_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (listener != null)
					listener.onResult(false);
			}
		});
	}

	public static void show(final String msg, final GAction<Boolean> call){
		GHandler.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Fixed retry prompt with no close icon; the listener always receives true.
				new TipsDialog(SDKConfig.getActivity(),"提 示", msg, "重试", false, new GAction<Boolean>(){
					@Override
					public void onResult(Boolean value) {
						call.onResult(true);
					}}).show();
			}
		});
	}
	public static void show(final String title, final String message, final String button, final boolean canClose, final GAction<Boolean> call){
		GHandler.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new TipsDialog(SDKConfig.getActivity(),title, message, button, canClose, new GAction<Boolean>(){
					@Override
					public void onResult(Boolean value) {
						call.onResult(value);
					}}).show();
			}
		});
	}

	/**
	 * Built with the no-arg Handler constructor, so it posts to the Looper of the thread that
	 * creates the dialog. The static show overloads create the dialog inside the Runnable given to
	 * GHandler.runOnMainThread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case MSG_REG_TIME:
					if (endtime == 0) {
						button_confirm.setText(mBtnMessage);
						button_confirm.setEnabled(true);
						button_confirm.setTextColor(Color.parseColor("#4DD793"));
					} else {
						// During the countdown the label always reads 重试 with the seconds left,
						// whatever button text the caller passed; mBtnMessage comes back only at
						// zero.
						button_confirm.setText("重试" + "(" + endtime + "秒)");
						button_confirm.setTextColor(Color.GRAY);
						button_confirm.setEnabled(false);
					}
					break;
				case MSG_SMS_BUTTON_ENABLE_CHANGED:
					GLog.i("msg.what=" + msg.what);
					button_confirm.setEnabled(false);
					break;
				default:;
			}
		}

	};
	private void updacerticationTime() {
		endtime = 4;
		final Timer time = new Timer();
		// The first tick fires after 1 ms and then every 1000 ms. endtime drops from 4 to 3 at
		// once, so the button shows (3秒), then (2秒) and (1秒), and at 0, about 3 s after opening,
		// it is enabled again. Between super.show() and that first tick, the button briefly shows
		// the caller's text.
		time.schedule(new TimerTask() {
			@Override
			public void run() {
				endtime--;
				if (endtime == 0) {
					time.cancel();
				}
				mHandler.sendEmptyMessageDelayed(MSG_REG_TIME, 1);
			}
		}, 1, 1000);
	}
}
