/*
 * Shows a modal tips dialog, dimmed at 0.5 behind, whose body text and confirm button can be
 * changed after it opens through static setters. initView stores the body TextView and the confirm
 * Button in static fields, so setDialogMsg and setShowButton act on the most recently shown
 * instance. Confirm reports true and leaves the dialog open, while the close icon dismisses it and
 * reports false. The static show overloads build the dialog on SDKConfig.getActivity() inside a
 * Runnable given to GHandler.runOnMainThread.
 */
package com.obtalor.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.Utils;
import com.obtalor.sdk.inf.GAction;

public class UpdateTipsDialog extends Dialog {

	private GAction<Boolean> listener = null;
	private ImageView button_close = null;
	/**
	 * Static like tvMessage, so setShowButton needs an instance to have been shown first. Each new
	 * show replaces it with the newer dialog's button.
	 */
	private static Button button_confirm = null;
	private String mTitle = "";
	private String mTipMessage = "";
	private String mBtnMessage = "";
	private boolean mCanClose = false;

	public UpdateTipsDialog(Context context, String title, String message, String buttonMessage, boolean canClose, GAction<Boolean> listener) {
		super(context, android.R.style.Theme_Panel);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setDimAmount(0.5f);
		
		this.listener = listener;
		mTitle = title;
		mTipMessage = message;
		mBtnMessage = buttonMessage;
		mCanClose = canClose;
	}
	/**
	 * Assigned by initView on each show and null until some instance has been shown, so
	 * setDialogMsg must only be called after that.
	 */
	private static TextView tvMessage;
	public static void setDialogMsg(String msg){
		tvMessage.setText(msg);
	}

	public static void setShowButton(boolean isshowbutton){
		// GONE rather than INVISIBLE, so the hidden button takes up no layout space.
		button_confirm.setVisibility(isshowbutton?View.VISIBLE:View.GONE);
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
		 tvMessage = (TextView) root.findViewById(Utils.getId(getContext(),"tips_body"));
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
		button_confirm.setOnClickListener(new View.OnClickListener() {
			// Confirm does not dismiss, so the dialog stays up and its body can still be changed
			// through setDialogMsg.
			public void onClick(View v) {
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
	public static void show(final GAction<Boolean> call){
		GHandler.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Fixed retry prompt with no close icon; whatever value arrives, the caller's
				// action receives true.
				new UpdateTipsDialog(SDKConfig.getActivity(),"提 示", "您的网络状况较差，请检查网络后重试", "重新尝试", false, new GAction<Boolean>(){
					@Override
					public void onResult(Boolean value) {
						call.onResult(true);
					}
				}).show();
			}
		});
	}

	public static void show(final String title, final String message, final String button, final boolean canClose, final GAction<Boolean> call){
		GHandler.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new UpdateTipsDialog(SDKConfig.getActivity(),title, message, button, canClose, new GAction<Boolean>(){
					@Override
					public void onResult(Boolean value) {
						call.onResult(value);
					}}).show();
			}
		});
	}
}
